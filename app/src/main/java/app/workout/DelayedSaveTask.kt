/*
 * Resets the rest time to its default, shows the timer as running, then pushes the state after a
 * 400 ms pause.
 */
package app.workout

import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

internal suspend fun delayedSave(vm: TimerViewModel) {
    vm.timerConfig.restTime = vm.defaultRestTime

    vm.state.value = TimerUiState(running = true)
    delay(400)
    vm.pushState()
}

class DelayedSaveTask(vm: TimerViewModel, c: Continuation<*>?) : CoroutineTask({ delayedSave(vm) })
