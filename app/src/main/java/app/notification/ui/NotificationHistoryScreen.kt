package app.notification.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.shop.ShopEventHandler
import com.zalnerix.notifications.activity.NotificationHistoryViewModel
import tabroutes.TabItemKeys

/** The notification history: its tab screen (ShopEventHandler's route 4), with the message the screen was opened with, and back. */
@Composable
internal fun NotificationHistoryScreen(controller: NavHostController, onBack: () -> Any?, viewModel: NotificationHistoryViewModel) {
    NavHost(controller, TabItemKeys.main) {
        ShopEventHandler(NotificationHistoryState(viewModel.message), 4, { onBack() }).invoke(this)
    }
}

/** The notification history screen, for code that holds an explicit composer (the JVM name keeps it apart from the compiled composable). */
@JvmName("NotificationHistoryScreenWithComposer")
internal fun NotificationHistoryScreen(controller: NavHostController, onBack: () -> Any?, viewModel: NotificationHistoryViewModel, composer: Composer, changed: Int) {
    composableLambdaInstance(1570124553, true, @Composable { NotificationHistoryScreen(controller, onBack, viewModel) }).invoke(composer, changed)
}
