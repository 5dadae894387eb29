package Gd

import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment

class v_2(kind: Int, private val fragment: VideoCallGroupFragment) : () -> Unit {
    override fun invoke() { fragment.activity?.finish() }
}
