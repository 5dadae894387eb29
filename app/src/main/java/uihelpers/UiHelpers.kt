package uihelpers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

object UiHelpers {
    /** Puts [text] in the field's state, the pair's first, and hands it on. */
    @Suppress("UNCHECKED_CAST")
    fun applyText(field: Pair<*, *>, text: String?, onChange: (String?) -> Unit) {
        (field.first as MutableState<String?>).value = text
        onChange(text)
    }

    fun addTabScreen(builder: NavGraphBuilder, route: String, content: ComposableLambda) =
        builder.composable(route) { content(currentComposer, 0) }
}
