package app.workout

import androidx.lifecycle.ViewModel
import api.ApiClient
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import series.SeriesUpdate
import workout.sheet.WorkoutSeriesViewModel
import kotlin.coroutines.Continuation

/** The workout name field. */
class WorkoutNameViewModel : ViewModel() {
    val name = MutableStateFlow("")

    fun onNameChanged(name: String) {
        this.name.value = name
    }
}

data class WorkoutSummary(val id: String, val name: String)

/** The workout picker: the member's workouts from the backend, until one is picked. */
class WorkoutPickerViewModel(val api: ApiClient) : ViewModel() {
    val workouts = MutableStateFlow<List<WorkoutSummary>>(emptyList())

    fun reset() {
        workouts.value = emptyList()
    }
}

class LoadWorkoutTask(private val viewModel: WorkoutPickerViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.workouts.value = viewModel.api.get("workouts", Array<WorkoutSummary>::class.java)?.toList().orEmpty()
    }
}

/** The series editor: the series being edited, as last saved. */
class SeriesEditorViewModel(var serie: WorkoutSeries) : ViewModel()

class SaveSeriesTask(private val viewModel: SeriesEditorViewModel, private val series: WorkoutSeries, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.serie = series
    }
}

/** Puts the updated series in place of the one with its number. */
class UpdateSeriesTask(private val viewModel: WorkoutSeriesViewModel, private val update: SeriesUpdate, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.series.value = viewModel.series.value.map { if (it.numberSerie == update.series.numberSerie) update.series else it }
    }
}
