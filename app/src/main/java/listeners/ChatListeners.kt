/*
 * Declares the chat screens' callback interfaces and a click listener that cancels the scheduled
 * service of the booking in the fragment's navigation arguments.
 */
package listeners

import android.view.View
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment

interface BottomBarListener {
    fun onSendMessage(text: String)
    fun onAttachFile()
    fun onRecordVoice()
}

interface ConversationListener {
    fun onMediaClick(mediaSid: String)
}

class ScheduledVideoCallDialogAction(kind: Int, private val fragment: ScheduledVideoCallFragment) : View.OnClickListener {
    override fun onClick(view: View?) { fragment.viewModel.cancel(fragment.args.bookingAction.idScheduleService) }
}
