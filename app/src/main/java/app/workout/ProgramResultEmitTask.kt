/*
 * Checks the current program on the IO dispatcher and emits a program event. On success the event
 * carries a true flag paired with the returned value, and otherwise it carries an error flag.
 */
package app.workout

import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun emitProgramResult(vm: WorkoutProgramViewModel) {
    val requestResult = withContext(Dispatchers.IO) { loadProgramById(vm) }
    val program = vm.program
    if (requestResult is ApiResult.Success) {
        vm.events.value =
            ProgramUiEvent(
                program = program,
                canWorkout = Pair(true, requestResult.value)
            )
    } else {
        vm.events.value =
            ProgramUiEvent(
                program = program,
                error = true
            )
    }
}
