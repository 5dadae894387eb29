/*
 * Holds the state of the workout filter and reloads it. The options come from
 * WorkoutEditorRepository.getFilters. toggle keeps three things in step: the chosen ids,
 * filterConfig and hasFilterSelected. ApplyFilterTask sets the title and options, then refills the
 * chosen ids from filterConfig, so an applied choice is marked again when the filter reopens.
 */
package workoutviewmodels

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.result.ApiResult
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import repositories.SettingsRepository

typealias WorkoutListViewModel = app.workout.WorkoutListViewModel

typealias WorkoutExerciseViewModel = app.workout.WorkoutExerciseViewModel

/** The super serie whose exercises are put in order. */
class WorkoutSuperSerieViewModel(val superSerie: WorkoutSuperSerieItem, val settings: SettingsRepository) : ViewModel()

/** The workout filter: the options, the ones chosen, and the config they make. */
class FilterViewModel(val repository: WorkoutEditorRepository) : ViewModel() {
    var filterConfig = FilterConfigData()
    val hasFilterSelected = ObservableBoolean()
    val title = mutableStateOf("")
    val filters = mutableStateOf(emptyList<WorkoutFilter>())
    val selected = mutableStateListOf<Int>()

    /**
     * remove returns false when the id is absent, so one call adds or removes. With [2], toggle(5)
     * gives [2, 5] and toggle(2) then gives [5].
     */
    fun toggle(id: Int) {
        if (!selected.remove(id)) selected += id
        filterConfig = FilterConfigData(selected.toList())
        hasFilterSelected.set(selected.isNotEmpty())
    }

    /**
     * Iterates a copy, because each toggle removes from selected.
     */
    fun clear() = selected.toList().forEach(::toggle)
}

/** Loads the options under [title] and marks the ones the config holds. */
class ApplyFilterTask(private val vm: FilterViewModel, private val title: String, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.title.value = title
        // Any result other than Success leaves an empty option list.
        vm.filters.value = (vm.repository.getFilters() as? ApiResult.Success)?.value?.toList().orEmpty()
        vm.selected.clear()
        // Runs after the options load and after clear(), so only the config's ids end up chosen.
        vm.selected += vm.filterConfig.filterSelected
    }
}
