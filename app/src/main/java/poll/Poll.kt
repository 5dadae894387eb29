package poll

/** A poll the centre asks its members; the diary shows the pending one. */
class Poll(val id: Int, val question: String)

enum class PollAction { SKIP_POLLS, SEND_POLL }

fun interface PollCallback {
    fun onAction(action: PollAction)
}

/** A view that shows a poll. */
interface PollView
