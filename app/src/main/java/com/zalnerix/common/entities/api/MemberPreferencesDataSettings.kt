package com.zalnerix.common.entities.api

/** The member's own settings, stored locally as JSON. */
data class MemberPreferencesDataSettings(
    val notifications: NotificationsSettings = NotificationsSettings(),
    val isTutorialDone: Boolean = false,
    val timerSound: Boolean = true,
)

data class NotificationsSettings(var hasPushNotificationPending: Boolean = false)
