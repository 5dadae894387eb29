/*
 * Chat data: a message with its optional first attachment, and a video call's availability.
 */
package com.zalnerix.chat.models

data class MessageFullyData(val sid: String, val author: String, val body: String?, val mediaSid: String?, val mediaName: String?)

sealed class VideoCallState {
    object AlreadyScheduled : VideoCallState()
    object Available : VideoCallState()
    object Blocked : VideoCallState()
    object NotAvailable : VideoCallState()

    companion object {
        /**
         * Null and any unrecognised name both map to NotAvailable.
         */
        fun of(name: String?) = when (name) {
            "ALREADY_SCHEDULED" -> AlreadyScheduled
            "AVAILABLE" -> Available
            "BLOCKED" -> Blocked
            else -> NotAvailable
        }
    }
}
