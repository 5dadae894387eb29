/*
 * Maps the exercise items to a request and saves them under the workout id.
 */
package app.workout

internal suspend fun submitExerciseList(vm: WorkoutListViewModel) =
    vm.exerciseRepository.saveExercises(vm.workoutId, vm.exerciseMapper.toRequest(vm.exerciseItems))
