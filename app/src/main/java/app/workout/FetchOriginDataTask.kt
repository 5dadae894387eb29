/*
 * Forwards an origin check to the list view model's mobile repository, with null as the second
 * argument.
 */
package app.workout

import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin

internal suspend fun fetchOriginData(vm: WorkoutListViewModel, origin: WorkoutMobileOrigin) =
    vm.workoutMobileRepository.checkOrigin(origin, null)
