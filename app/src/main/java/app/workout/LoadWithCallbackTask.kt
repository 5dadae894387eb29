/*
 * Shows a loading state, submits the exercise list on the IO dispatcher, ends loading, and passes
 * the callback the success value or null.
 */
package app.workout

import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadWithCallback(vm: WorkoutListViewModel, callback: (Any?) -> Unit) {
    vm.state.value = ExerciseListUiState(isLoading = true)

    val requestResult = withContext(Dispatchers.IO) { submitExerciseList(vm) }
    // finishLoading runs on every outcome and before the callback is invoked.
    vm.finishLoading()

    callback(if (requestResult is ApiResult.Success) requestResult.value else null)
}
