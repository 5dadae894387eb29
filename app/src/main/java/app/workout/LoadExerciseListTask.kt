/*
 * Rebuilds the exercise list for a request and position on the IO dispatcher, then swaps it into
 * the view model and refreshes the list.
 */
package app.workout

import app.workout.ui.ExerciseListRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadExerciseList(vm: WorkoutListViewModel, list: ExerciseListRequest, newPosition: Int) {
    val newItems = withContext(Dispatchers.IO) {
        buildExerciseList(
            workoutListViewModel = vm,
            list = list,
            newPosition = newPosition
        )
    }
    // This assignment comes before refreshList so that the refresh reads the new items.
    vm.exerciseItems = newItems
    vm.refreshList(isReload = false, isById = false)
}
