package gf

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import app.notification.ui.NotificationHistoryScreen
import com.zalnerix.notifications.activity.NotificationHistoryViewModel
import common.AppTheme

/** Renamed library helpers and screens: each hands on to the real API or a screen; screens take an explicit composer. */
object c_2 {

    /** The notification history screen. */
    fun N0(controller: NavHostController, onBack: () -> Any?, viewModel: NotificationHistoryViewModel, composer: Composer, changed: Int) {
        composableLambdaInstance(1570124553, true, @Composable { NotificationHistoryScreen(controller, onBack, viewModel) }).invoke(composer, changed)
    }

    /** The app's theme around [content]. */
    fun U(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        composableLambdaInstance(-601425731, true, @Composable { AppTheme { content(currentComposer, 0) } }).invoke(composer, changed)
    }
}
