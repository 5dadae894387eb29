/*
 * Loads and saves an exercise's series through ApiClient. The state lives in
 * WorkoutDetailsViewModel's LiveData, and the work is done by two suspend function objects run in
 * a caller's scope. LoadSeriesTask fetches the series, and SaveSerieTask posts one and then runs a
 * LoadSeriesTask for the same ids, so the screen shows the saved data.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import kotlinx.coroutines.CoroutineScope
import repositories.SettingsRepository
import kotlin.coroutines.Continuation

/**
 * An exercise's series: [seriesState] while they load, [refreshState] while the refresh shows, [editSerieData] the series,
 * [saveState] once one is saved, [messageEvent] what went wrong. [isHistorical] when they are a past session's.
 */
class WorkoutDetailsViewModel(val settings: SettingsRepository, val api: ApiClient) : ViewModel() {
    var isHistorical = false
    val seriesState = MutableLiveData<Boolean>()
    val refreshState = MutableLiveData<Boolean>()
    val editSerieData = MutableLiveData<EditSerieData>()
    val saveState = MutableLiveData<Boolean>()
    val messageEvent = MutableLiveData<Int>()
}

class LoadSeriesTask(private val vm: WorkoutDetailsViewModel, private val idWorkoutHeader: Int, private val idExerciseDetail: Int, c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.seriesState.value = true
        val data = vm.api.get("series/$idWorkoutHeader/$idExerciseDetail", EditSerieData::class.java)
        // Both loading flags are cleared once the fetch returns, with or without data, so the
        // spinner and the refresh indicator stop before the result or error is posted.
        vm.seriesState.value = false
        vm.refreshState.value = false
        if (data != null) vm.editSerieData.value = data else vm.messageEvent.value = R.string.series_load_error
    }
}

/** Saves the series and loads them again. */
class SaveSerieTask(private val idWorkoutHeader: Int, private val idExerciseDetail: Int, private val serie: EditSerie, private val vm: WorkoutDetailsViewModel, c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed post sets the save error and returns before saveState or the reload, so the
        // series already shown stay as they are.
        if (!vm.api.post("series/$idWorkoutHeader/$idExerciseDetail", serie)) return run { vm.messageEvent.value = R.string.series_save_error }
        vm.saveState.value = true
        LoadSeriesTask(vm, idWorkoutHeader, idExerciseDetail, null)(scope)
    }
}
