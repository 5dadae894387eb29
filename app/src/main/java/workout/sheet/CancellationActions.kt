/*
 * Runs one of the status-dialog actions for a workout list, chosen by an index fixed at
 * construction. Some indices undo an optimistic completion through the view model's mapper and
 * then reopen the dialog, either directly or after a reload. The others cancel the workout held in
 * the pending state with a fixed reason and then clear both states. Both MutableState fields are
 * shared with the dialogs that read them, so each branch leaves them in the shape the next dialog
 * expects.
 */
package workout.sheet

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout

/** Acciones de los diálogos de estado de un entrenamiento; [actionIndex] elige la acción. */
class CancellationActions(
    private val actionIndex: Int,
    // Según la acción guarda un Boolean o el entrenamiento pendiente de cancelar.
    private val pendingReason: MutableState<Any?>,
    private val viewModel: WorkoutListViewModel,
    private val pendingDialogState: MutableState<Any?>,
) {
    /**
     * Each call reruns the chosen branch on the current state values; nothing is cached between
     * calls.
     */
    operator fun invoke() {
        // Index mapping: 0 and 4 roll back, 5 only reloads, 1 and 6 cancel for lack of material or
        // space, 2 and 7 cancel for injury, and 3 or any other index cancels as not suitable.
        when (actionIndex) {
            0 -> {
                viewModel.workouts = viewModel.workoutMapper.rollbackOptimisticCompletion(viewModel.workouts)
                pendingReason.value = false
                pendingDialogState.value = true
            }
            1 -> {
                (pendingReason.value as WorkoutListItem?)?.let { viewModel.cancelExerciseApi(it, CancellationReasonWorkout.LACK_OF_MATERIAL_OR_SPACE) }
                pendingReason.value = null
                pendingDialogState.value = null
            }
            2 -> {
                (pendingReason.value as WorkoutListItem?)?.let { viewModel.cancelExerciseApi(it, CancellationReasonWorkout.BE_INJURED) }
                pendingReason.value = null
                pendingDialogState.value = null
            }
            3 -> {
                (pendingReason.value as WorkoutListItem?)?.let { viewModel.cancelExerciseApi(it, CancellationReasonWorkout.NOT_SUITABLE_FOR_ME) }
                pendingReason.value = null
                pendingDialogState.value = null
            }
            4 -> {
                viewModel.workouts = viewModel.workoutMapper.rollbackOptimisticCompletion(viewModel.workouts)
                pendingReason.value = false
                // The dialog state is set only once the reload calls back, and the workout id is
                // read from the view model at that moment, not when the action starts.
                viewModel.reloadWorkouts { pendingDialogState.value = StatusChangeDialogState.NoFeedback(workoutId = viewModel.selectedWorkoutId) }
            }
            5 -> {
                pendingReason.value = false
                // Unlike index 4, no rollback happens before the reload.
                viewModel.reloadWorkouts { pendingDialogState.value = StatusChangeDialogState.WantProgress(workoutId = viewModel.selectedWorkoutId) }
            }
            6 -> {
                (pendingReason.value as WorkoutListItem?)?.let { viewModel.cancelExerciseApi(it, CancellationReasonWorkout.LACK_OF_MATERIAL_OR_SPACE) }
                pendingReason.value = null
                pendingDialogState.value = null
            }
            7 -> {
                (pendingReason.value as WorkoutListItem?)?.let { viewModel.cancelExerciseApi(it, CancellationReasonWorkout.BE_INJURED) }
                pendingReason.value = null
                pendingDialogState.value = null
            }
            else -> {
                (pendingReason.value as WorkoutListItem?)?.let { viewModel.cancelExerciseApi(it, CancellationReasonWorkout.NOT_SUITABLE_FOR_ME) }
                pendingReason.value = null
                pendingDialogState.value = null
            }
        }
    }
}
