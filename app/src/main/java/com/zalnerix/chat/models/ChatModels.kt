package com.zalnerix.chat.models

/** One chat message as the list shows it; [mediaSid] is set for a file. */
data class MessageFullyData(val sid: String, val author: String, val body: String?, val mediaSid: String?, val mediaName: String?)

/** Whether the professional can take a video call now. */
sealed class VideoCallState {
    object AlreadyScheduled : VideoCallState()
    object Available : VideoCallState()
    object Blocked : VideoCallState()
    object NotAvailable : VideoCallState()

    companion object {
        /** The backend's state name; an unknown one counts as not available. */
        fun of(name: String?) = when (name) {
            "ALREADY_SCHEDULED" -> AlreadyScheduled
            "AVAILABLE" -> Available
            "BLOCKED" -> Blocked
            else -> NotAvailable
        }
    }
}
