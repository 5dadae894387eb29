/*
 * Fetches the exercise items that match the view model's origin and current exercise id from the
 * mobile repository.
 */
package app.workout

import app.result.ApiResult
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

internal suspend fun loadExerciseOrigin(vm: WorkoutExerciseViewModel): ApiResult<List<WorkoutExerciseItem>> =
    vm.workoutMobileRepository.getExercises(vm.origin, vm.exercise.idExercise)
