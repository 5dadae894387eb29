package navgraph

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

object NavGraphHelpers {
    /** navigation-compose's composable(route, arguments) { content }; [defaults] marks the arguments left out. */
    fun addScreen(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: ComposableLambda, defaults: Int) {
        builder.composable(route, arguments ?: emptyList()) { content(currentComposer, 0) }
    }
}
