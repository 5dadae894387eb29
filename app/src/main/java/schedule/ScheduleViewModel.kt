package schedule

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/** The timetable: the day shown. */
class ScheduleViewModel : ViewModel() {
    val selectedDay = MutableStateFlow(0)
}

class SelectDayTask(private val viewModel: ScheduleViewModel, private val day: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedDay.value = day
    }
}
