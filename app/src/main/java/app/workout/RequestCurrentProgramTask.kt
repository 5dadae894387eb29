/*
 * Reads the current program status from the view model's status repository.
 */
package app.workout

internal suspend fun requestCurrentProgram(vm: WorkoutProgramViewModel) = vm.statusRepository.getStatus()
