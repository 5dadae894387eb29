/*
 * Checks the view model's current program id through the program repository.
 */
package app.workout

internal suspend fun loadProgramById(vm: WorkoutProgramViewModel) =
    vm.programRepository.checkProgram(vm.programId)
