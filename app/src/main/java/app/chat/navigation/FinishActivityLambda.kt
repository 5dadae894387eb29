package app.chat.navigation

import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment

/** Finishes the activity of the video call fragment. */
class FinishActivityLambda(kind: Int, private val fragment: VideoCallGroupFragment) : () -> Unit {
    override fun invoke() { fragment.activity?.finish() }
}
