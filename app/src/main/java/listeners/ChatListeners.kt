package listeners

import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment

/** The send bar's controls. */
interface BottomBarListener {
    fun onSendMessage(text: String)
    fun onAttachFile()
    fun onRecordVoice()
}

/** A message in the conversation. */
interface ConversationListener {
    fun onMediaClick(mediaSid: String)
}

/** The cancel dialog's confirmation: cancels the booked call. */
class ScheduledVideoCallDialogAction(kind: Int, private val fragment: ScheduledVideoCallFragment) : () -> Unit {
    override fun invoke() { fragment.viewModel.cancel(fragment.args.bookingAction.idScheduleService) }
}
