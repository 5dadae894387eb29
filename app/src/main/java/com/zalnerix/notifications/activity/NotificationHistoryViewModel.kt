package com.zalnerix.notifications.activity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The notification the history screen was opened with (idPush -1 and no message when opened from the menu). */
class NotificationHistoryViewModel(handle: SavedStateHandle) : ViewModel() {
    val idPush: Int = handle["idPush"] ?: -1
    val message: String? = handle["message"]
}
