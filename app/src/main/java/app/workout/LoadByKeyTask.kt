/*
 * Looks up a program by key through the program view model's repository.
 */
package app.workout

internal suspend fun loadByKey(vm: WorkoutProgramViewModel, key: String) =
    vm.programRepository.findByKey(key)
