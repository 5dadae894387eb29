/*
 * Stores a fixed set of filter action arguments so a composable caller can draw FilterActionSheet
 * later by calling the object; invoke passes every stored value through unchanged, in constructor
 * order.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class FilterActionContent(
    private val enabled: Boolean,
    private val checkedState: Boolean,
    private val label: String,
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val onClick: () -> Unit,
    private val onChange: (Boolean) -> Unit,
) {

    @Composable
    operator fun invoke() {
        FilterActionSheet(
            enabled,
            checkedState,
            label,
            primaryColor,
            secondaryColor,
            onClick,
            onChange,
        )
    }
}
