/*
 * Fetches the program status on the IO dispatcher and routes on it. LOADING emits an event that
 * starts the list, PROGRAM_NOT_ACTIVE emits an error event, and any other status starts the
 * program directly.
 */
package app.workout

import app.status.ProgramStatus.LOADING
import app.status.ProgramStatus.PROGRAM_NOT_ACTIVE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun routeProgramStatus(vm: WorkoutProgramViewModel) {
    val requestResult = withContext(Dispatchers.IO) { requestCurrentProgram(vm) }
    when (requestResult) {
        LOADING -> {
            vm.events.value =
                ProgramUiEvent(
                    program = vm.program,
                    startList = true
                )
        }

        PROGRAM_NOT_ACTIVE -> {
            vm.events.value =
                ProgramUiEvent(
                    program = vm.program,
                    error = true
                )
        }
        else -> {
            // This path emits no event, and startProgram takes over from here.
            vm.startProgram()
        }
    }
}
