/*
 * Draws the body of a dropdown menu: a scrolling list of string options, 200 dp tall and as wide
 * as a size held in state. Each call either skips when the composer allows it or builds a
 * LazyColumnWithScrollbar. The list's rows come from a ScrollbarListContent that carries the
 * options, the selection callback, the selected value, the edit flag and the kind that picks the
 * row style.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.workout.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.components.LazyColumnWithScrollbar
import app.ui.scrollbar.ScrollbarState

/**
 * Content wrapper for DropdownMenu
 */
class DropdownMenuContent(
    private val listState: MutableState<ScrollbarState>,
    private val options: List<String>,
    private val sizeState: MutableState<Size>,
    private val onOptionSelected: (String) -> Unit,
    private val valueState: MutableState<String>,
    private val editState: MutableState<Boolean>,
    private val kind: Int
) : Function3<ColumnScope, Composer, Int, Unit> {

    override operator fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // When changed masked with 0x51 equals 0x10 and the composer is skipping, the whole body
        // is skipped; any other flag pattern rebuilds the list.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // The width follows whatever Size was last stored in sizeState, converted from pixels
            // with the current density; a zero width gives a zero-width list.
            val listValue = listState.value
            // The menu list is as wide as the measured anchor
            val modifier = Modifier.height(200.dp)
                .width(with(composer.consume(LocalDensity)) { sizeState.value.width.toDp() })

            LazyColumnWithScrollbar(
                options,
                modifier,
                null,
                null,
                null,
                null,
                listValue,
                ScrollbarListContent(
                    items = options,
                    onSeriesClick = onOptionSelected,
                    selectedState = valueState,
                    editState = editState,
                    kind = kind
                ),
                composer,
                8,
                60
            )
        } else {
            // Ends the group without emitting anything new, so the previously drawn list stays.
            composer.skipToGroupEnd()
        }
    }
}
