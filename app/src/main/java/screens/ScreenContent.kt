package screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.notification.ui.NotificationHistoryState
import com.Zaltalin.TgApp.R

/** The notification history destination: its title, the notification, and a way back. */
class ScreenContent(private val state: NotificationHistoryState, val variant: Int, private val onBack: () -> Unit) :
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        composableLambdaInstance(1065449324, true, @Composable {
            TitledScreen(stringResource(R.string.notifications), onBack) { state.message?.let { Text(it) } }
        }).invoke(composer, 0)
    }
}

@Composable
fun TitledScreen(title: String, onBack: () -> Unit, content: @Composable () -> Unit = {}) {
    Column {
        TextButton(onBack) { Text(stringResource(R.string.back)) }
        Text(title)
        content()
    }
}
