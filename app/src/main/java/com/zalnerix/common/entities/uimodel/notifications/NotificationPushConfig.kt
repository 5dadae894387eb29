package com.zalnerix.common.entities.uimodel.notifications

/** A stored push that the home screen still has to open. */
data class NotificationPushConfig(val idPush: Int, val message: String)
