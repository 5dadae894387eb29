package schedule

import androidx.lifecycle.ViewModel
import api.ApiClient
import callbacks.ResultCallback
import com.zalnerix.common.entities.api.booking.ScheduleDto
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A class of the schedule with its bookable slots. */
data class ScheduleDetail(val schedule: ScheduleDto, val slots: List<SlotInTime> = emptyList())

/** The detail of the class [idSchedule]. */
class ScheduleDetailViewModel(val api: ApiClient) : ViewModel() {
    var idSchedule = ""
}

/** Fetches the class's detail and hands it to [onSuccess]; nothing is handed on when the backend has none. */
class LoadScheduleDetailJob(
    private val onSuccess: ResultCallback,
    private val viewModel: ScheduleDetailViewModel,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.api.get("schedule/${viewModel.idSchedule}", ScheduleDetail::class.java)?.let(onSuccess)
    }
}
