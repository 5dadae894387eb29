/*
 * View model for the exercise bank screen, holding the repositories, the filter index, the loaded
 * exercises and the selected exercises, and publishing ExercisesBankUiState through a StateFlow.
 * The constructor sets an initial state and immediately starts a load. loadExercises and
 * searchExercises each launch a new job in viewModelScope, which is cancelled when the view model
 * is cleared. The loading and searching happen in LoadExercisesJob and SearchExercisesJob; this
 * class only starts them.
 */
package app.workout;

import repositories.ExercisesBankRepository;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import repositories.SettingsRepository;
import com.zalnerix.common.entities.api.workout.exercisesbank.ExercisesFilterBank;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ExercisesBankViewModel extends androidx.lifecycle.ViewModel {
    public final ExercisesBankRepository exercisesBankRepository;
    public final SettingsRepository settingsRepository;
    public ExercisesFilterBank filterBank;
    public List exercises;
    public int filterIndex;
    public ArrayList selectedExercises;
    public final kotlinx.coroutines.flow.MutableStateFlow<ExercisesBankUiState> state;
    /**
     * stateFlow is a read-only view of the same flow as state, meant for observers; values are set
     * through state.
     */
    public final kotlinx.coroutines.flow.StateFlow<ExercisesBankUiState> stateFlow;

    public ExercisesBankViewModel(int filterIndex, ExercisesBankRepository repository, SettingsRepository settingsRepository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "exercisesBankRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");

        this.filterIndex = filterIndex;
        this.exercisesBankRepository = repository;
        this.settingsRepository = settingsRepository;

        kotlinx.coroutines.flow.MutableStateFlow<ExercisesBankUiState> state = StateFlowKt.MutableStateFlow(new ExercisesBankUiState(null, false, null, false, 15));
        this.state = state;
        this.stateFlow = FlowKt.asStateFlow(state);
        // exercises starts as an empty list and selectedExercises as an empty mutable list, so
        // readers see no nulls before the first load finishes.
        this.exercises = java.util.Collections.emptyList();
        this.selectedExercises = new ArrayList();

        // Launching here starts loading as soon as the view model is created, before any call from
        // the UI.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadExercisesJob(this, null));
    }

    /** Loads the bank again for the same filter. */
    public final void loadExercises() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadExercisesJob(this, null));
    }

    public final void searchExercises(String term) {
        // Each call launches a separate job, and nothing here cancels an earlier search, so
        // several searches can run at the same time.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchExercisesJob(this, term, null));
    }
}
