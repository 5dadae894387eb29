/*
 * Shows a title over a row of radio options. The chosen index is kept in local state and reported
 * through onSelect on every click.
 */
package app.ui.selectors

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** A titled choice among [options]; starts at [initial] (none when null) and hands on each chosen index. */
@Composable
fun OptionSelector(modifier: Modifier, initial: Int?, @StringRes title: Int, options: List<String>, onSelect: (Int) -> Unit) {
    // With no key, initial is read only on first composition; a later, different initial does not
    // move the selection.
    var selected by remember { mutableStateOf(initial) }
    Column(modifier) {
        Text(stringResource(title))
        Row {
            // The whole row is the click target. A click sets selected and calls onSelect, even
            // when that row is already selected.
            options.forEachIndexed { index, option ->
                Row(
                    Modifier.selectable(selected == index) { selected = index; onSelect(index) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null so the click is handled once, by the row's selectable.
                    RadioButton(selected == index, onClick = null)
                    Text(option)
                }
            }
        }
    }
}
