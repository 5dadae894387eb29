/*
 * Builds the exercise detail screen and the workout sheet scaffold from state passed in by the
 * caller. The detail part merges two loading flags and takes the exercise from the state or the
 * view model. It then wires each screen callback to a view model call or to a caller lambda. The
 * list part splits the same scope, expanded state and sheet state between a bottom bar and the
 * body, so both act on one sheet.
 */
package workout.sheet

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.CoroutineScope

/**
 * Recomposes whenever either observed state changes, since both are read through .value in the
 * body.
 */
@Composable
fun ExerciseDetailContent(
    viewModel: ExerciseViewModel,
    isEditable: Boolean,
    isLoading: Boolean,
    startTime: Long,
    settings: RegionalConfigurationDataSettings,
    isCompleted: Boolean,
    showDetails: Boolean,
    exerciseState: State<ExerciseUiState>,
    saveState: State<SaveUiState>,
    onItemClick: (WorkoutExerciseItem) -> Unit,
    launcher: ManagedActivityResultLauncher<Unit, *>,
    hasNotes: Boolean,
    expandedState: MutableState<Boolean>,
    scope: CoroutineScope,
    selectedState: MutableState<WorkoutExerciseItem?>,
    sheetState: ModalBottomSheetState,
    onAction: (WorkoutExerciseItem, WorkoutSeries) -> Unit,
    elapsedTime: Long,
) {
    // Busy while either the exercise load or the save is running, so one request finishing does
    // not clear it while the other still runs.
    val isBusy = exerciseState.value.isLoading || saveState.value.isLoading
    // Sin ejercicio en el estado se usa el actual del view model.
    val item = exerciseState.value.exercise ?: viewModel.currentExercise
    // isSaved always comes from the exercise state, even when the shown exercise came from the
    // view model.
    val isSaved = exerciseState.value.isSaved
    // The callbacks read viewModel.currentExercise at click time, so they act on the view model's
    // exercise even when item came from the state.
    ExerciseDetailScreen(
        isEditable = isEditable,
        isLoading = isLoading,
        isBusy = isBusy,
        startTime = startTime,
        settings = settings,
        exercise = item,
        isCompleted = isCompleted,
        isSaved = isSaved,
        showDetails = showDetails,
        onPrevious = { viewModel.previousExercise() },
        onNext = { viewModel.nextExercise() },
        onExerciseClick = { onItemClick(viewModel.currentExercise) },
        onOpenLauncher = { launchPicker(launcher) },
        onToggleNotes = { viewModel.toggleNotes(hasNotes) },
        onExpandedChange = remember { { expanded: Boolean -> expandedState.value = expanded } },
        onOpenOptions = { openExerciseOptions(viewModel, scope, selectedState, sheetState) },
        onSerieSelected = { series: WorkoutSeries -> onAction(viewModel.currentExercise, series) },
    ) {
        // The action row gets the same scope, selected state and sheet state as the options
        // callback above.
        ExerciseDetailActions(hasNotes, isCompleted, isEditable, startTime, elapsedTime, viewModel, scope, exerciseState, selectedState, sheetState, onItemClick)
    }
}

@Composable
fun ExerciseListContent(
    source: WorkoutUiData,
    isEditable: Boolean,
    isLoading: Boolean,
    isCompleted: Boolean,
    startTime: Long,
    elapsedTime: Long,
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    expandedState: MutableState<Int>,
    sheetState: ModalBottomSheetState,
    showDetails: Boolean,
    onAction: () -> Unit,
    title: String,
    hasNotes: Boolean,
    onNotesChange: (String) -> Unit,
    settings: RegionalConfigurationDataSettings,
    selectedState: MutableState<Any?>,
    onItemClick: (WorkoutExerciseItem) -> Unit,
) {
    // The bottom bar and the body get the same scope, expandedState and sheetState, so a change
    // made in one is seen by the other.
    Scaffold(
        bottomBar = {
            WorkoutBottomBar(source, isEditable, isLoading, isCompleted, startTime, elapsedTime, onDismiss, scope, expandedState, sheetState)
        },
    ) { padding ->
        WorkoutDetailBody(padding, showDetails, source, onAction, startTime, title, isEditable, isLoading, hasNotes, onNotesChange, settings, selectedState, scope, expandedState, sheetState, onItemClick)
    }
}
