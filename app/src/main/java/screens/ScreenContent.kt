/*
 * Renders the notification history screen as a column holding a back button that calls onBack, the
 * notifications title, and the state's message when one exists. The content runs in a composable
 * lambda invoked with the caller's composer and change flags.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.notification.ui.NotificationHistoryState
import com.Zaltalin.TgApp.R

/** The notification history destination: a way back, its title and the notification. */
class ScreenContent(private val state: NotificationHistoryState, val variant: Int, private val onBack: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(1065449324, true, @Composable {
            Column {
                TextButton(onBack) { Text(stringResource(R.string.back)) }
                Text(stringResource(R.string.notifications))
                // Nothing is shown in place of a null message.
                state.message?.let { Text(it) }
            }
        }).invoke(composer, changed)
    }
}
