/*
 * View model for the workout timer. It holds the timer configuration, the countdown counters and
 * the current phase, drives a java.util.Timer that ticks once per second, and publishes
 * TimerUiState through a StateFlow. The constructor derives the second counts from the
 * configuration and launches a background job. startCountdown switches to the rest phase and
 * restarts the ticking timer, and the static launch helpers start coroutines in viewModelScope.
 * pushState works out whether the current configuration can start and emits a fresh snapshot that
 * includes the running and paused flags.
 */
package app.workout;

import workout.timer.TimeCalculator;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import repositories.SettingsRepository;
import app.workout.duration.DurationValue;
import app.workout.duration.DurationValueBase;
import workout.timer.TimerConfig;
import workout.timer.TimerPhase;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import workout.timer.SoundManager;
import workout.sheet.TimerType;
import workout.timer.TimerTypeResolver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TimerViewModel extends androidx.lifecycle.ViewModel {
    public final SettingsRepository settingsRepository;
    public final DurationValueBase defaultRestTime;
    public final SoundManager soundManager;
    public TimerConfig timerConfig;
    /**
     * running and paused are atomic flags, and pushState copies their current values into every
     * snapshot it emits.
     */
    public final AtomicBoolean running;
    public final AtomicBoolean paused;
    public final AtomicInteger tickCounter;
    public int startSeconds;
    public int remainingSeconds;
    public int totalSecondsCopy;
    public int restStartSeconds;
    public int restSeconds;
    public int timerMode;
    public TimerType timerType;
    public DurationValueBase currentTime;
    public TimerPhase phase;
    public boolean canStart;
    public boolean resumed;
    public Timer timer;
    public float progress;
    public DurationValueBase restTime;
    public int elapsedTicks;
    public final int totalSeconds;
    public final kotlinx.coroutines.flow.MutableStateFlow<TimerUiState> state;

    public final kotlinx.coroutines.flow.StateFlow<TimerUiState> stateFlow;

    public TimerViewModel(SettingsRepository settingsRepository, DurationValueBase defaultRestTime, SoundManager soundManager) {
        super();
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(defaultRestTime, "defaultRestTime");
        Intrinsics.checkNotNullParameter(soundManager, "soundManager");
        this.settingsRepository = settingsRepository;
        this.defaultRestTime = defaultRestTime;
        this.soundManager = soundManager;
        // The config's time starts as the default rest time passed in. The casts to DurationValue
        // below require time, restTime and totalTime to all be DurationValue instances, or the
        // constructor throws ClassCastException.
        TimerConfig newTimerConfig = new TimerConfig(null, null, 0, 15);
        newTimerConfig.time = defaultRestTime;
        this.timerConfig = newTimerConfig;
        this.running = new AtomicBoolean(false);
        this.paused = new AtomicBoolean(false);
        this.tickCounter = new AtomicInteger(0);
        this.currentTime = new DurationValue(0, 0, 7, 0);
        this.phase = TimerPhase.DOWNCOUNT;
        TimerConfig timerConfig = this.timerConfig;
        // totalSeconds receives the minutes, the factor 60, the hours already multiplied by 3600,
        // and the seconds. The same value is kept in startSeconds, so a rest phase that is not
        // resumed can reset remainingSeconds to it.
        this.remainingSeconds = TimeCalculator.totalSeconds(((DurationValue) timerConfig.time).minutes, 60, ((DurationValue) timerConfig.time).hours * 3600, ((DurationValue) timerConfig.time).seconds);
        this.startSeconds = this.remainingSeconds;
        this.restSeconds = TimeCalculator.totalSeconds(((DurationValue) this.timerConfig.restTime).minutes, 60, ((DurationValue) this.timerConfig.restTime).hours * 3600, ((DurationValue) this.timerConfig.restTime).seconds);
        this.restStartSeconds = this.restSeconds;
        // totalSeconds is final and computed only once here, so later config changes do not alter
        // it; totalSecondsCopy is the mutable counterpart.
        this.totalSeconds = TimeCalculator.totalSeconds(((DurationValue) this.timerConfig.totalTime).minutes, 60, ((DurationValue) this.timerConfig.totalTime).hours * 3600, ((DurationValue) this.timerConfig.totalTime).seconds);
        this.totalSecondsCopy = this.totalSeconds;
        this.restTime = new DurationValue(0, 0, 7, 0);
        this.timerType = TimerType.CHRONOMETER;
        this.state = StateFlowKt.MutableStateFlow(new TimerUiState(false, 2047));
        this.stateFlow = FlowKt.asStateFlow(this.state);
        // A job starts in viewModelScope as soon as the view model exists and is cancelled with
        // that scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedSaveTask(this, null));
    }

    /**
     * Both static helpers launch in viewModelScope, so their jobs are cancelled when the view
     * model is cleared.
     */
    public static final void launchTickUpdate(TimerViewModel viewModel) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TickUpdateJob(viewModel, null));
    }

    public static final void launchPhaseChange(TimerViewModel viewModel) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhaseChangeJob(viewModel, null));
    }

    public static final void startRestPhase(TimerViewModel viewModel) {
        // A resumed timer keeps its progress; otherwise the countdown starts over.
        if (viewModel.resumed) {
            viewModel.resumed = false;
        } else {
            viewModel.elapsedTicks = 0;
            viewModel.remainingSeconds = viewModel.startSeconds;
            viewModel.currentTime = new DurationValue(0, 0, 7, 0);
        }
        // Cancelling the previous Timer first keeps a single ticking thread. Without it, each call
        // would add another task firing every second.
        Timer oldTimer = viewModel.timer;
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        viewModel.phase = TimerPhase.RESTTIME;
        viewModel.timerMode = viewModel.timerType.code;
        Timer newTimer = new Timer();
        // With a delay of 0 and a period of 1000 ms, the first tick runs at once and then one runs
        // each second at a fixed rate, so late ticks are followed by catch-up runs.
        newTimer.scheduleAtFixedRate(new TimerTickTask(viewModel, 2), 0L, 1000L);
        viewModel.timer = newTimer;
    }

    /** The ticking Timer's thread is stopped with the view model. */
    @Override
    protected void onCleared() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /** Starts the rest countdown. */
    public final void startCountdown() {
        startRestPhase(this);
    }

    public final void refreshState() {
        refreshSettings();
    }

    public final void refreshSettings() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshSettingsJob(this, null));
    }

    public final void pushState() {
        boolean valid = true;
        label:
        {
            // CHRONOMETER can always start, because it needs no configured time.
            boolean isChrono = (TimerType.CHRONOMETER == TimerTypeResolver.fromCode(this.timerMode));
            if(isChrono) {
                valid = true;
                break label;
            }
            boolean isTimer = (TimerType.TIMER == TimerTypeResolver.fromCode(this.timerMode));
            // A TIMER whose time is zero does not match here. It falls through the INTERVALS test,
            // fails it, and ends at valid = false.
            if(isTimer && TimeCalculator.totalSeconds(((DurationValue)this.timerConfig.time).minutes, 60, ((DurationValue)this.timerConfig.time).hours * 3600, ((DurationValue)this.timerConfig.time).seconds)> 0) {
                valid = true;
                break label;
            }
            boolean isIntervals = (TimerType.INTERVALS == TimerTypeResolver.fromCode(this.timerMode));
            // INTERVALS needs a positive time, a positive rest time and at least one round. For
            // example, a positive time and rest with rounds = 0 gives false.
            if(isIntervals) {
                DurationValue enduranceTime = (DurationValue)this.timerConfig.time;
                if (TimeCalculator.totalSeconds(enduranceTime.minutes, 60, enduranceTime.hours * 3600, enduranceTime.seconds)> 0) {
                    DurationValue restTime = (DurationValue)this.timerConfig.restTime;
                    valid = TimeCalculator.totalSeconds(restTime.minutes, 60, restTime.hours * 3600, restTime.seconds)> 0
                            && this.timerConfig.rounds> 0;
                } else{
                    valid = false;
                }

                break label;
            }

            // Any other mode cannot start, including a code that fromCode resolves to none of the
            // three types.
            valid = false;
        }

        this.canStart = valid;

        // Each call builds a new snapshot from the current fields, including the freshly computed
        // canStart, and replaces the flow's value.
        TimerUiState uiState = new TimerUiState(false, this.running.get(), this.paused.get(), this.timerMode, this.currentTime, this.restTime, this.progress, this.canStart, this.timerType, this.phase, this.timerConfig);

        this.state.setValue(uiState);
    }
}
