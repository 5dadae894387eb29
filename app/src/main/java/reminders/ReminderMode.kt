package reminders

/** How a reminder reaches the member. */
enum class ReminderMode { NOTIFICATION, AUTOMATIC }
