/*
 * Supplies the Compose content for the notification history activity as a function object whose
 * variant picks the layer. The non-zero variant wraps a variant-0 instance in a composable lambda
 * and passes it to AppTheme, and variant 0 builds a nav controller, an action handler for the
 * activity and the view model's current value, then draws NotificationHistoryScreen.
 */
package app.notification.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import app.diary.adapter.ActionLambda
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import common.AppTheme
import common.rememberNavController

class NotificationHistoryContent(private val activity: NotificationHistoryActivity, private val variant: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * Both branches do the same thing; renderContent does the branching on variant.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> renderContent(composer, changed)
            else -> renderContent(composer, changed)
        }
    }

    private fun renderContent(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // When the changed flags report no change and the composer is skipping, the body
                // is not run and the group is closed instead.
                if ((changed and 11) != 2 || !composer.skipping) {
                    val controller = rememberNavController(arrayOf<Navigator<out NavDestination>>(), composer)
                    val lambda = ActionLambda(19, activity)
                    // The state is read while composing, so a new value is shown only when this
                    // body runs again.
                    val state = activity.viewModel.value
                    NotificationHistoryScreen(controller, lambda, state, composer, 8)
                } else composer.skipToGroupEnd()
            }
            else -> {
                if ((changed and 11) != 2 || !composer.skipping) {
                    // A new variant-0 instance is created on each run, under a fixed key.
                    val lambda = composableLambda(composer, -853690441, true, NotificationHistoryContent(activity, 0))
                    AppTheme(lambda, composer, 6)
                } else composer.skipToGroupEnd()
            }
        }
    }
}
