package navhelpers

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.composableScreen(screen: ScreenRoute, content: @Composable () -> Unit) {
    composable(screen.route) { content() }
}
