package listeners

import android.view.View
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
class ScheduledVideoCallDialogAction(kind: Int, private val fragment: ScheduledVideoCallFragment) : View.OnClickListener {
    override fun onClick(view: View?) { fragment.viewModel.cancel(fragment.args.bookingAction.idScheduleService) }
}
