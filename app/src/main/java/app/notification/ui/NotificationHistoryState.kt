package app.notification.ui

/** What the notification history shows: the notification it was opened with, if any. */
data class NotificationHistoryState(val message: String? = null)
