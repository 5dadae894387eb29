/*
 * Wraps Material's DropdownMenuItem for callers that pass a composer, change flags and a defaults
 * mask. A null modifier becomes Modifier, and a null padding becomes the menu's default content
 * padding.
 */
package app.ui.menu

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

/** A row of a dropdown menu (compiled form: bit 4 of [default] leaves enabled at its default, true). */
fun DropdownListItem(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?,
    content: Function3<Any?, Composer, Int, Any?>, composer: Composer, changed: Int, default: Int,
) = composableLambdaInstance(0x5C0C, true, @Composable {
    // When bit 4 of default is set, the row is enabled whatever enabled says. For example, default
    // = 4 with enabled = false still enables it.
    DropdownMenuItem(onClick, modifier ?: Modifier, default and 4 != 0 || enabled, contentPadding ?: MenuDefaults.DropdownMenuItemContentPadding, interactionSource) {
        // Calls the content with the item's RowScope, the current composer and 0 as its change
        // flags.
        content(this, currentComposer, 0)
    }
}).invoke(composer, changed)
