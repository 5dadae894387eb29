package app.notification.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.Zaltalin.TgApp.R
import com.zalnerix.notifications.activity.NotificationHistoryViewModel

/** The notification history: the message the screen was opened with, and back. */
@Composable
internal fun NotificationHistoryScreen(controller: NavHostController, onBack: () -> Any?, viewModel: NotificationHistoryViewModel) {
    NavHost(controller, "history") {
        composable("history") {
            Column(Modifier.padding(16.dp)) {
                TextButton(onClick = { onBack() }) { Text(stringResource(R.string.back)) }
                Text(stringResource(R.string.notifications))
                viewModel.message?.let { Text(it) }
            }
        }
    }
}
