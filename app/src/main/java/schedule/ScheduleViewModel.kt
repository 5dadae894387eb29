package schedule

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/** The centre's classes, loaded from the backend; [loading] while a load runs; the day shown. */
class ScheduleViewModel(private val api: ApiClient) : ViewModel() {
    val loading = MutableStateFlow(false)
    val classes = MutableStateFlow<List<ScheduleClass>>(emptyList())
    val selectedDay = MutableStateFlow(0)

    fun updateState(loading: Boolean) {
        this.loading.value = loading
    }

    suspend fun loadSchedule() {
        api.get("schedule", Array<ScheduleClass>::class.java)?.let { classes.value = it.toList() }
        loading.value = false
    }
}

class SelectDayTask(private val viewModel: ScheduleViewModel, private val day: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedDay.value = day
    }
}

class ScheduleClass(val name: String, val start: String)

/** The schedule screen is not part of this app yet. */
class ScheduleFragment : Fragment()
