/*
 * Draws two series settings as a switch row, with a dropdown of the enum's labels that shows only
 * while the switch is on. Each public function wraps its body in a composable lambda and invokes
 * it at once with the composer and change flags it is given. A pick comes back from the dropdown
 * as text, becomes its position in the list, and then the enum value at that position.
 */
package filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.workout.form.DropdownField
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/** The intensity of a series: whether it counts, and in what it is measured (weights in the centre's unit). */
fun WorkoutIntensityOption(
    title: String, enabled: Boolean, type: WorkoutIntensityType, onSelect: (WorkoutIntensityType) -> Unit,
    settings: RegionalConfigurationDataSettings, onEnabledChange: (Boolean) -> Unit, composer: Composer, changed: Int,
) = composableLambdaInstance(0x5C20, true, @Composable {
    // Only KILOGRAMS gets the centre's unit appended: label "Weight" with kilogramsText "lb" reads
    // "Weight (lb)". The current type's label is built the same way, so it matches one of the
    // options.
    val label = { t: WorkoutIntensityType -> if (t == WorkoutIntensityType.KILOGRAMS) "${t.label} (${settings.kilogramsText})" else t.label }
    SeriesOption(title, enabled, label(type), WorkoutIntensityType.values().map(label), 2, onEnabledChange) { onSelect(WorkoutIntensityType.values()[it]) }
}).invoke(composer, changed)

/** The volume of a series: whether it counts, and what it counts. */
fun WorkoutVolumeOption(
    title: String, enabled: Boolean, type: WorkoutVolumenType, onSelect: (WorkoutVolumenType) -> Unit,
    settings: RegionalConfigurationDataSettings, onEnabledChange: (Boolean) -> Unit, composer: Composer, changed: Int,
) = composableLambdaInstance(0x5C21, true, @Composable {
    SeriesOption(title, enabled, type.label, WorkoutVolumenType.values().map { it.label }, 1, onEnabledChange) { onSelect(WorkoutVolumenType.values()[it]) }
}).invoke(composer, changed)

@Composable
private fun SeriesOption(title: String, enabled: Boolean, text: String, options: List<String>, kind: Int, onEnabledChange: (Boolean) -> Unit, onSelect: (Int) -> Unit) =
    Column {
        Row {
            Switch(enabled, onEnabledChange, Modifier.testTag("$title?"))
            Text(title)
        }
        // remember keyed on text resets the field when the chosen type changes; two equal labels
        // map back to the first one's index.
        if (enabled) DropdownField(title, options, remember(text) { mutableStateOf(text) }, kind) { onSelect(options.indexOf(it)) }
    }
