/*
 * Shows the notification history in Compose, and its view model reads idPush and message from this
 * activity's saved state.
 */
package com.zalnerix.notifications.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import app.notification.ui.NotificationHistoryContent

class NotificationHistoryActivity : ComponentActivity() {

    /**
     * viewModels returns a Lazy, so the field holds the wrapper, and the view model is only
     * created when value is first read.
     */
    val viewModel = viewModels<NotificationHistoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { NotificationHistoryContent(this, 1)(currentComposer, 0) }
    }
}
