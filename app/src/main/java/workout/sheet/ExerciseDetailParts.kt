/*
 * Provides the pieces of the exercise and workout pages. ExerciseViewModel steps through a fixed
 * list of exercises, and the composables draw an exercise's navigation, series and buttons, the
 * elapsed-time bar, and the workout body. Besides local expand and notes state, the composables
 * keep no data and pass every action out through callbacks. Options sheets are opened by storing
 * the chosen item in a MutableState before showing the ModalBottomSheetState.
 */
package workout.sheet

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import com.zalnerix.workout.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import utils.LinkAndFileUtils

/** The exercise being loaded or saved on the exercise page. */
data class ExerciseUiState(val isLoading: Boolean = false, val exercise: WorkoutExerciseItem? = null, val isSaved: Boolean = false)

data class SaveUiState(val isLoading: Boolean = false)

/** Walks through a workout's exercises, one at a time, with the notes shown or not. */
class ExerciseViewModel(private val exercises: List<WorkoutExerciseItem>) : ViewModel() {
    /**
     * Compose state, so anything reading currentExercise recomposes when the index moves.
     */
    private var index by mutableIntStateOf(0)
    var showNotes by mutableStateOf(false)
        private set
    /**
     * The list must not be empty, because index 0 is read before any move.
     */
    val currentExercise get() = exercises[index]

    fun previousExercise() {
        // Stops at the first exercise: from 0 the index stays 0.
        index = (index - 1).coerceAtLeast(0)
    }

    fun nextExercise() {
        // Stops at the last exercise: with 3 exercises, index 2 stays 2.
        index = (index + 1).coerceAtMost(exercises.lastIndex)
    }

    fun toggleNotes(hasNotes: Boolean) {
        // Notes can be shown only when the exercise has some. If hasNotes is false they are
        // hidden, and otherwise the call flips showNotes.
        showNotes = hasNotes && !showNotes
    }
}

fun launchPicker(launcher: ManagedActivityResultLauncher<Unit, *>) = launcher.launch(Unit)

/** Keeps the current exercise as the sheet's item and shows the sheet. */
fun openExerciseOptions(viewModel: ExerciseViewModel, scope: CoroutineScope, selectedState: MutableState<WorkoutExerciseItem?>, sheetState: ModalBottomSheetState) {
    // The item is stored before the sheet animates in, so the sheet's content already reads the
    // current exercise.
    selectedState.value = viewModel.currentExercise
    scope.launch { sheetState.show() }
}

private fun WorkoutItem.title() = when (this) {
    is WorkoutExerciseItem -> name
    is WorkoutSuperSerieItem -> name
    is WorkoutBlockItem -> name
    else -> ""
}

@Composable
private fun Button(label: Int, enabled: Boolean = true, onClick: () -> Unit) = TextButton(onClick, enabled = enabled) { Text(stringResource(label)) }

@Composable
private fun SeriesRows(series: List<WorkoutSeries>, settings: RegionalConfigurationDataSettings, color: Long, onClick: (WorkoutSeries) -> Unit) = series.forEach {
    // Each title is the exercices_serie pattern filled with numberSerie, for example 2. The icon
    // slots and dimming are off.
    series1Item(Modifier.padding(8.dp), color, stringResource(R.string.exercices_serie).format(it.numberSerie), workoutExerciseSerieSubtitle(it, settings), null, false, false, false, { onClick(it) }, {})
}

/** One exercise: the way to the previous and next ones, its series (to pick one) while open, and its buttons; [content] below. */
@Composable
fun ExerciseDetailScreen(
    isEditable: Boolean, isLoading: Boolean, isBusy: Boolean, startTime: Long, settings: RegionalConfigurationDataSettings, exercise: WorkoutExerciseItem,
    isCompleted: Boolean, isSaved: Boolean, showDetails: Boolean, onPrevious: () -> Unit, onNext: () -> Unit, onExerciseClick: () -> Unit, onOpenLauncher: () -> Unit,
    onToggleNotes: () -> Unit, onExpandedChange: (Boolean) -> Unit, onOpenOptions: () -> Unit, onSerieSelected: (WorkoutSeries) -> Unit, content: @Composable () -> Unit,
) = Column {
    // Kept across recompositions but not saved. It also opens the series and is reported through
    // onExpandedChange.
    var expanded by remember { mutableStateOf(false) }
    Row {
        Button(R.string.exercise_previous, onClick = onPrevious)
        Text(exercise.name, Modifier.weight(1f).clickable(onClick = onExerciseClick).padding(16.dp), colorOf(startTime))
        Button(R.string.exercise_next, onClick = onNext)
    }
    if (isLoading || isBusy) Text(stringResource(R.string.loading))
    if (isSaved) Text(stringResource(R.string.exercise_saved))
    // showDetails opens the series whatever the local expand flag says.
    if (showDetails || expanded) SeriesRows(exercise.series, settings, startTime, onSerieSelected)
    Row {
        Button(R.string.exercise_notes, onClick = onToggleNotes)
        // The label names what a press will do. The new value is reported after it is set.
        Button(if (expanded) R.string.workout_detail_collapse else R.string.workout_list_expand) {
            expanded = !expanded
            onExpandedChange(expanded)
        }
        // The timer button is disabled once the exercise is completed.
        Button(R.string.exercise_timer, !isCompleted, onOpenLauncher)
        if (isEditable) Button(R.string.exercise_options, onClick = onOpenOptions)
    }
    content()
}

/** The exercise's notes while shown, and the time gone by. */
@Composable
fun ExerciseDetailActions(
    hasNotes: Boolean, isCompleted: Boolean, isEditable: Boolean, startTime: Long, elapsedTime: Long, viewModel: ExerciseViewModel, scope: CoroutineScope,
    exerciseState: androidx.compose.runtime.State<ExerciseUiState>, selectedState: MutableState<WorkoutExerciseItem?>, sheetState: ModalBottomSheetState, onItemClick: (WorkoutExerciseItem) -> Unit,
) = Column(Modifier.padding(16.dp)) {
    // Notes need both that the exercise has them and that the toggle is on. Missing staff notes
    // show as empty text.
    if (hasNotes && viewModel.showNotes) Text(viewModel.currentExercise.observationStaff.orEmpty())
    // elapsedTime is in milliseconds and is cut to whole seconds before formatting: 61999 gives
    // 61.
    Text(LinkAndFileUtils.formatSeconds((elapsedTime / 1000).toInt()), color = colorOf(startTime))
}

/** The workout page's bar: the time gone by, the options sheet while editable, and the end of the workout. */
@Composable
fun WorkoutBottomBar(
    source: WorkoutUiData, isEditable: Boolean, isLoading: Boolean, isCompleted: Boolean, startTime: Long, elapsedTime: Long, onDismiss: () -> Unit,
    scope: CoroutineScope, expandedState: MutableState<Int>, sheetState: ModalBottomSheetState,
) = Row {
    Text(LinkAndFileUtils.formatSeconds((elapsedTime / 1000).toInt()), Modifier.weight(1f).padding(16.dp), colorOf(startTime))
    if (isEditable) Button(R.string.exercise_options) { scope.launch { sheetState.show() } }
    // Disabled while loading; isCompleted changes only the label.
    Button(if (isCompleted) R.string.workout_close else R.string.workout_finish, !isLoading, onDismiss)
}

/** The workout page's body: its items (a click opens one's series), each with its options while editable, the notes and the action. */
@Composable
fun WorkoutDetailBody(
    padding: PaddingValues, showDetails: Boolean, source: WorkoutUiData, onAction: () -> Unit, startTime: Long, title: String, isEditable: Boolean,
    isLoading: Boolean, hasNotes: Boolean, onNotesChange: (String) -> Unit, settings: RegionalConfigurationDataSettings, selectedState: MutableState<Any?>,
    scope: CoroutineScope, expandedState: MutableState<Int>, sheetState: ModalBottomSheetState, onItemClick: (WorkoutExerciseItem) -> Unit,
) = LazyColumn(contentPadding = padding) {
    item { Text(title, Modifier.padding(16.dp), colorOf(startTime)) }
    // The loading row sits between the title and the items, which are still listed.
    if (isLoading) item { SeriesListLoading(startTime) }
    itemsIndexed(source.items) { index, item ->
        Column(Modifier.clickable { expandedState.value = if (expandedState.value == index) -1 else index }.padding(16.dp)) {
            Text(item.title())
            // A super serie shows all its exercises' series and a single exercise shows its own;
            // blocks and other items show none.
            val exercises = (item as? WorkoutSuperSerieItem)?.exercises ?: listOfNotNull(item as? WorkoutExerciseItem)
            // Picking any series reports the exercise it belongs to, not the series.
            if (showDetails || expandedState.value == index) exercises.forEach { SeriesRows(it.series, settings, startTime) { _ -> onItemClick(it) } }
            if (isEditable) Button(R.string.exercise_options) {
                selectedState.value = item
                scope.launch { sheetState.show() }
            }
        }
    }
    if (hasNotes) item {
        // Starts empty and is kept only locally; every edit is also passed to onNotesChange.
        var notes by remember { mutableStateOf("") }
        OutlinedTextField(notes, { notes = it; onNotesChange(it) }, Modifier.padding(16.dp), label = { Text(stringResource(R.string.exercise_notes)) })
    }
    item { Button(R.string.workout_start, onClick = onAction) }
}
