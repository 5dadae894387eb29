/*
 * Compose UI for editing a series. A dialog picks the volume type, intensity type and effort, and
 * a form takes a sport series' distance format, rounds and duration. Both keep their inputs in
 * remembered text states and pass them, with onSubmit, to a SubmitAction. The two outer functions
 * take the composer and changed flags explicitly, and run their content as a
 * composableLambdaInstance invoked with them. DropdownField and NumberField are the shared inputs.
 */
package app.workout.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.scrollbar.ScrollbarState
import app.workout.ui.DualActionButtons
import app.workout.ui.WorkoutSelectorLambda
import app.workout.ui.DropdownMenuContent
import app.workout.ui.NoOpStringLambda
import app.workout.ui.StateToggleAction
import app.workout.ui.StateUpdater
import app.workout.ui.SubmitAction
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/** The volume type a series' text names, or null when it names none. */
fun readVolumeFormat(state: MutableState<String?>) = WorkoutVolumenType.values().firstOrNull { it.label == state.value }

/**
 * Finds the intensity type whose label equals the text, or null when none matches.
 */
fun readIntensityFormat(state: MutableState<String>) = WorkoutIntensityType.values().firstOrNull { it.label == state.value }

/**
 * The series-type dialog: the volume and intensity options and the effort, submitted as a SeriesTypeSelection.
 * [volume] and [intensity] are the types' ordinals, a negative one for none; the colours are packed Color values.
 */
@Suppress("UNCHECKED_CAST")
fun SportSeriesWorkoutDialog(
    show: Boolean, onDismiss: () -> Unit, volume: Int, intensity: Int, effort: Int, primaryColor: Long, secondaryColor: Long,
    onSubmit: (Any) -> Unit, composer: Composer, changed: Int, default: Int,
) = composableLambdaInstance(0x5C10, true, @Composable {
    // Nothing is composed while show is false, so the remembered texts are forgotten and seeded
    // again from the arguments the next time the dialog opens.
    if (show) {
        // A negative or too-large ordinal gives null, meaning no volume. Intensity instead falls
        // back to kilograms.
        val volumeText = remember { mutableStateOf(WorkoutVolumenType.values().getOrNull(volume)?.label) }
        val intensityText = remember { mutableStateOf(WorkoutIntensityType.values().getOrNull(intensity)?.label ?: WorkoutIntensityType.KILOGRAMS.label) }
        val effortText = remember { mutableStateOf(effort.toString()) }
        // A new settings object is built on every recomposition.
        val settings = RegionalConfigurationDataSettings()
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // The selector is on while the volume text is set. Its switch sets repetitions when
            // turned on and null when turned off, and the shown type falls back to repetitions.
            WorkoutSelectorLambda(stringResource(R.string.series_volume), volumeText.value != null, volumeText.value?.let { readVolumeFormat(volumeText) } ?: WorkoutVolumenType.REPETITIONS,
                { type: WorkoutVolumenType -> volumeText.value = type.label }, settings,
                { on: Boolean -> volumeText.value = if (on) WorkoutVolumenType.REPETITIONS.label else null }, 0, 2)(currentComposer, 0)
            // Intensity is always on, and its switch callback does nothing.
            WorkoutSelectorLambda(stringResource(R.string.series_intensity), true, readIntensityFormat(intensityText) ?: WorkoutIntensityType.KILOGRAMS,
                { type: WorkoutIntensityType -> intensityText.value = type.label }, settings, { _: Boolean -> }, 0, 1)(currentComposer, 0)
            // The effort options are 1 to 10. The selection callback does nothing, so the choice
            // reaches SubmitAction only through effortText, which is passed to the list.
            DropdownField(stringResource(R.string.series_effort), (1..10).map(Int::toString), effortText, 3, onSelect = NoOpStringLambda(0) as (String) -> Unit)
            // Each Long is reinterpreted bit for bit as a ULong, the packed form that Color's
            // constructor takes.
            DualActionButtons(Modifier.fillMaxWidth(), stringResource(R.string.dismiss), onDismiss, stringResource(R.string.accept),
                Color(primaryColor.toULong()), Color(secondaryColor.toULong()), SubmitAction(onSubmit, volumeText, intensityText, effortText, 0))
        }
    }
}).invoke(composer, changed)

/**
 * The sport-series form: the distance format, the rounds and the duration of each, submitted as a SeriesEntry.
 * The three actions run when the format list opens and when the rounds and duration are done.
 */
fun SportSeriesWorkoutForm(
    onCancel: () -> Unit, rounds: Int, durationSeconds: Int, title: String, enabled: Boolean, primaryColor: Long, secondaryColor: Long,
    onSubmit: (Any) -> Unit, onFormatOpen: () -> Unit, onRoundsDone: () -> Unit, onDurationDone: () -> Unit,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = composableLambdaInstance(0x5C11, true, @Composable {
    // format holds the value that SubmitAction reads, and formatText the value the field shows.
    // Both start at the METERS name.
    val format = remember { mutableStateOf<String?>(SportDistanceType.METERS.name) }
    val formatText = remember { mutableStateOf(SportDistanceType.METERS.name) }
    val roundsText = remember { mutableStateOf(rounds.toString()) }
    val durationText = remember { mutableStateOf(durationSeconds.toString()) }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(title)
        // The options are the enum names, and picking one stores that name in format.
        DropdownField(stringResource(R.string.series_format), SportDistanceType.values().map { it.name }, formatText, 0, onFormatOpen) { format.value = it }
        NumberField(stringResource(R.string.series_rounds), roundsText, onRoundsDone)
        NumberField(stringResource(R.string.series_duration), durationText, onDurationDone)
        // Accept is enabled only when enabled is true and the rounds text parses as an Int.
        DualActionButtons(Modifier.fillMaxWidth(), stringResource(R.string.dismiss), onCancel, stringResource(R.string.accept),
            Color(primaryColor.toULong()), Color(secondaryColor.toULong()), SubmitAction(onSubmit, format, roundsText, durationText, 1),
            enabled && roundsText.value.toIntOrNull() != null)
    }
}).invoke(composer, changed)

/**
 * The cast lets the untyped StateUpdater write typed text into the state. The label doubles as the
 * field's test tag, and Done only calls onDone.
 */
@Composable
private fun NumberField(label: String, state: MutableState<String>, onDone: () -> Unit) = OutlinedTextField(
    state.value, StateUpdater(state as MutableState<Any?>, 0), Modifier.fillMaxWidth().testTag(label), label = { Text(label) },
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done), keyboardActions = KeyboardActions(onDone = { onDone() }),
)

/** A field whose list of [options] opens on a click; [kind] picks the rows (DropdownMenuContent). */
@Suppress("UNCHECKED_CAST")
@Composable
fun DropdownField(label: String, options: List<String>, text: MutableState<String>, kind: Int, onOpen: () -> Unit = {}, onSelect: (String) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    // onGloballyPositioned writes the column's size here through StateUpdater, and the size is
    // passed on to the menu content.
    val size = remember { mutableStateOf(Size.Zero) }
    val listState = remember { mutableStateOf(ScrollbarState()) }
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp).onGloballyPositioned(StateUpdater(size as MutableState<Any?>, 1))) {
        Text(label)
        // A click runs StateToggleAction on expanded and then onOpen, so onOpen runs on every
        // click of the field.
        Text(text.value + " ▾", Modifier.fillMaxWidth().clickable { StateToggleAction(expanded as MutableState<Any?>, 0)(); onOpen() }.testTag(label).padding(8.dp))
        // A dismiss request, such as tapping outside the menu, sets expanded back to false.
        DropdownMenu(expanded.value, { expanded.value = false }) {
            // The list gets the options, the shown text, expanded and the callback, and kind picks
            // which rows it draws.
            DropdownMenuContent(listState, options, size, onSelect, text, expanded, kind)(this, currentComposer, 0)
        }
    }
}
