/*
 * Drives TimerViewModel's clock. A java.util TimerTask runs TimerTickTask, which launches
 * TickUpdateJob. That job counts up in chronometer mode, or counts down and launches
 * PhaseChangeJob at zero. PhaseChangeJob plays the sound and then either swaps work and rest
 * phases for interval timers or stops the timer. Each job edits the view model's fields and ends
 * with pushState so the screen gets one update.
 */
package app.workout

import app.workout.duration.DurationValue
import app.workout.duration.DurationValueBase
import workout.timer.TimerConfig
import workout.timer.TimerPhase
import workout.timer.TimerTypeResolver
import workout.sheet.TimerType
import java.util.TimerTask
import kotlin.coroutines.Continuation

data class TimerUiState(
    val loading: Boolean = false,
    val running: Boolean = false,
    val paused: Boolean = false,
    val timerMode: Int = 0,
    val currentTime: DurationValueBase = DurationValue(),
    val restTime: DurationValueBase = DurationValue(),
    val progress: Float = 0f,
    val canStart: Boolean = false,
    val timerType: TimerType = TimerType.CHRONOMETER,
    val phase: TimerPhase = TimerPhase.DOWNCOUNT,
    val timerConfig: TimerConfig? = null,
) {
    /** Java's defaults form: every field but [loading] keeps its default. */
    constructor(loading: Boolean, mask: Int) : this(loading, running = false)
}

class TimerTickTask(private val viewModel: TimerViewModel, private val kind: Int) : TimerTask() {
    override fun run() = TimerViewModel.launchTickUpdate(viewModel)
}

class TickUpdateJob(vm: TimerViewModel, c: Continuation<*>?) : CoroutineTask({
    with(vm) {
        // While paused, ticks still arrive but change nothing.
        if (paused.get()) return@with
        running.set(true)
        elapsedTicks++
        if (TimerTypeResolver.fromCode(timerMode) == TimerType.CHRONOMETER) {
            currentTime = DurationValue.ofSeconds(elapsedTicks)
        } else {
            // Progress is measured against the phase's start. With a start of 60 and 15 remaining,
            // progress is 0.75. A start of 0 gives 1 instead of dividing by zero.
            val start = if (phase == TimerPhase.RESTTIME) startSeconds else restStartSeconds
            currentTime = DurationValue.ofSeconds(remainingSeconds)
            progress = if (start > 0) 1f - remainingSeconds.toFloat() / start else 1f
            // At zero the phase change is launched without decrementing. Otherwise a second is
            // taken off after display, so the shown time leads the count by one tick.
            if (remainingSeconds <= 0) TimerViewModel.launchPhaseChange(this) else remainingSeconds--
        }
        pushState()
    }
})

class PhaseChangeJob(vm: TimerViewModel, c: Continuation<*>?) : CoroutineTask({
    with(vm) {
        soundManager.play()
        // Each change adds one to tickCounter. With rounds 3, an interval timer swaps phase while
        // the count is 1 to 5 and stops on the sixth change.
        if (timerType == TimerType.INTERVALS && tickCounter.incrementAndGet() < timerConfig.rounds * 2) {
            phase = if (phase == TimerPhase.RESTTIME) TimerPhase.DOWNCOUNT else TimerPhase.RESTTIME
            restStartSeconds = (timerConfig.restTime as DurationValue).totalSeconds
            remainingSeconds = if (phase == TimerPhase.RESTTIME) startSeconds else restStartSeconds
            restTime = DurationValue.ofSeconds(restStartSeconds)
        } else {
            // Stopping cancels the timer, resets the counter so a new start begins at round one,
            // and returns to DOWNCOUNT.
            timer?.cancel()
            tickCounter.set(0)
            running.set(false)
            phase = TimerPhase.DOWNCOUNT
        }
        pushState()
    }
})

/**
 * Refreshes the sound setting and the state through a fresh holder around the view model.
 */
class RefreshSettingsJob(vm: TimerViewModel, c: Continuation<*>?) : CoroutineTask({ TimerStateHolder.refreshState(TimerStateHolder(vm)) })

class TimerStateHolder(val viewModel: TimerViewModel) {
    companion object {
        @JvmStatic suspend fun refreshState(holder: TimerStateHolder) = with(holder.viewModel) {
            // The member's timerSound setting is applied before the state is pushed.
            soundManager.enabled = settingsRepository.memberSettings().timerSound
            pushState()
        }
    }
}
