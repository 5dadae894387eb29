/*
 * Checks an origin through the repository on the IO dispatcher and posts an event to the list view
 * model: the returned value on success, an error flag otherwise.
 */
package app.workout

import app.result.ApiResult
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkBooleanResponse(vm: WorkoutListViewModel, origin: WorkoutMobileOrigin) {
    val response = withContext(Dispatchers.IO) { fetchOriginData(vm, origin) }
    if (response is ApiResult.Success) {
        vm.events.value =
            ExerciseListEvent(
                value = response.value.value
            )
    } else {
        // Every result that is not a success ends up here, including non-error variants.
        vm.events.value =
            ExerciseListEvent(
                isError = true
            )
    }
}
