/*
 * Draws one series row for the index the lazy list passes in. It works out from the changed bits
 * whether scope or index changed and skips the row when allowed. Otherwise it reads the item,
 * remembers a SportDistanceSelectAction as the click handler, rebuilds that handler only when the
 * item, the callback or the index changes, and shows the item text in a DropdownListItem.
 */
package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.ui.menu.DropdownListItem
import app.ui.text.ItemTextContent

/**
 * Content wrapper for items in LazyColumnWithScrollbar with series list
 */
class SeriesItemContent(
    private val items: List<String>,
    private val onSeriesClick: (String) -> Unit,
    private val selectedState: MutableState<String>,
    private val editState: MutableState<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed1: Int
    ) {
        // Bits 0xe and 0x70 record whether the scope and the index changed
        var dirty = changed1
        if ((changed1 and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed1
        }
        if ((changed1 and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // With changed1 at 0 and neither scope nor index changed, dirty is 2 or 16 = 18. Since 18
        // and 0x2db is 18, not 146, the row is drawn anyway.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val serie = items[index]
            val indexFlags = (dirty and 0x70) or (dirty and 0xe)
            composer.startReplaceableGroup(-136835255)
            // Remembers the click action, keyed on the item, the callback and the index
            composer.startReplaceableGroup(-1528433293)
            val inputsChanged = composer.changed(serie) or composer.changed(onSeriesClick)
            // The index counts as changed when its bits say it differs, or when they are unset and
            // composer.changed(index) reports a change. The short-circuit keeps that call from
            // running in the other cases.
            val invalid = ((((indexFlags and 0x70) xor 0x30) > 32 && composer.changed(index)) ||
                (indexFlags and 0x30) == 32) or inputsChanged
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                // The action reports the chosen type's name to onSeriesClick, not the row string
                // itself.
                onClick = SportDistanceSelectAction(serie, { type -> onSeriesClick(type.name) }, index, selectedState, editState)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            DropdownListItem(
                onClick as () -> Unit,
                null,
                false,
                null,
                null,
                composableLambda(composer, -1459221076, true, ItemTextContent(serie, 10)),
                composer,
                196608,
                30
            )
            composer.endReplaceableGroup()
        }
    }
}
