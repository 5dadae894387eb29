package Gd

import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment

/** The connection error dialog's button: leaves the call. */
class v_2(kind: Int, private val fragment: VideoCallGroupFragment) : () -> Unit {
    override fun invoke() { fragment.activity?.finish() }
}
