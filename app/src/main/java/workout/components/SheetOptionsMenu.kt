/*
 * Draws a sheet menu from a map of options to flags: one clickable full-width row for each option
 * whose flag is true, in the map's iteration order.
 */
package workout.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import com.zalnerix.workout.R
import com.zalnerix.workout.utils.ExerciseSheetOptions

/** The sheet's options that are on, one row each; a click reports the option. */
@Composable
fun SheetOptionsMenu(options: Map<ExerciseSheetOptions, Boolean>, onClick: (ExerciseSheetOptions) -> Unit) {
    val labels = stringArrayResource(R.array.sheet_options)
    Column {
        // Labels are picked by the option's ordinal, so the string array must hold one label per
        // option in enum order.
        options.filterValues { it }.keys.forEach { option ->
            Text(labels[option.ordinal], Modifier.fillMaxWidth().clickable { onClick(option) }.padding(16.dp))
        }
    }
}
