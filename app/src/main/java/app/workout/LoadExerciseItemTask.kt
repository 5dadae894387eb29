/*
 * Builds the exercise item for a duration state on the IO dispatcher, stores it on the view model,
 * and emits it as an item event.
 */
package app.workout

import app.workout.duration.DurationValueBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadExerciseItem(vm: WorkoutExerciseViewModel, state: DurationValueBase) {
    vm.exercise = withContext(Dispatchers.IO) { loadExerciseItemData(viewModel = vm, state = state) }

    vm.itemEvents.value =
        ExerciseItemUiEvent(
            item = vm.exercise
        )
}
