/*
 * Loads the diary rows and then the pending poll, once, when the view model is created. It then
 * posts the member's answer to that poll, or a skip.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.DiaryItem
import poll.Poll
import poll.PollAction
import poll.PollCallback

/** The diary on the home tab: its rows and the pending poll, which the member answers or skips. */
class DiaryListViewModel(private val api: ApiClient) : ViewModel(), PollCallback {
    /**
     * Null until the load ends, or when it fails.
     */
    val items = MutableStateFlow<List<DiaryItem>?>(null)
    val poll = MutableStateFlow<Poll?>(null)
    /**
     * The screen sets this before SEND_POLL; it is sent as the answer.
     */
    var pollAnswer = ""

    init {
        viewModelScope.launch {
            items.value = api.get("diary", Array<DiaryItem>::class.java)?.toList()
            poll.value = api.get("polls/pending", Poll::class.java)
        }
    }

    override fun onAction(action: PollAction) {
        // With no pending poll, nothing is sent.
        val current = poll.value ?: return
        viewModelScope.launch {
            val done = when (action) {
                PollAction.SKIP_POLLS -> api.post("polls/${current.id}/skip", emptyMap<String, String>())
                PollAction.SEND_POLL -> api.post("polls/${current.id}/answers", mapOf("answer" to pollAnswer))
            }
            // The poll stays shown when the post fails, so the member can try again.
            if (done) poll.value = null
        }
    }
}
