package uihelpers

import androidx.compose.runtime.MutableState

object UiHelpers {
    /** Puts [text] in the field's state, the pair's first, and hands it on. */
    @Suppress("UNCHECKED_CAST")
    fun applyText(field: Pair<*, *>, text: String?, onChange: (String?) -> Unit) {
        (field.first as MutableState<String?>).value = text
        onChange(text)
    }
}
