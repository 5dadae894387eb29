/*
 * Refetches the current exercise's items on the IO dispatcher and rebuilds the view model's
 * exercise from them. It then publishes a completed state, or an error state if the call fails,
 * with a loader state shown while the call runs.
 */
package app.workout

import app.result.ApiResult
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun completeExerciseSeries(vm: WorkoutExerciseViewModel, value: Boolean) {
    vm.state.value = WorkoutExerciseUiState(showLoader = true)
    val resultOrigin = withContext(Dispatchers.IO) { loadExerciseOrigin(vm) }

    if (resultOrigin is ApiResult.Success) {
        val lstSeries = arrayListOf<WorkoutExerciseSeriesItem>()
        // Series from every returned item are merged into one list, so an empty response gives the
        // exercise an empty series list.
        resultOrigin.value.forEach { lstSeries.addAll(it.series) }
        val workoutItem = resultOrigin.value.firstOrNull()
        // Staff notes, platform id and rest time come from the first returned item when there is
        // one, and otherwise keep the current exercise's values.
        val observationStaffOrigin = workoutItem?.observationStaff ?: vm.exercise.observationStaff
        val idWorkoutPlatformOrigin = workoutItem?.idWorkoutPlatform ?: vm.exercise.idWorkoutPlatform

        vm.exercise = vm.exercise.copy(
            state = if (!value) StateExercise.COMPLETED else StateExercise.PENDING,
            observationStaff = observationStaffOrigin,
            idWorkoutPlatform = idWorkoutPlatformOrigin,
            restTime = (workoutItem ?: vm.exercise).restTime,
            series = lstSeries
        )
        vm.onExerciseUpdated()

        vm.state.value =
            WorkoutExerciseUiState(
                isCompleted = true
            )
    } else if (resultOrigin is ApiResult.Error) {
        vm.state.value = WorkoutExerciseUiState(isError = true, isCompleted = false, showLoader = false)
    }
}
