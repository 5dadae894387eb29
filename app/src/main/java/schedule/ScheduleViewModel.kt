package schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.ScheduleDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The centre's schedule as the backend sends it: the centre, what the member may do, and the classes. */
data class ScheduleList(val center: String? = null, val permissions: BookingPermissions? = null, val items: List<ScheduleDto> = emptyList())

/** The centre's schedule, fetched when the screen opens and on reload. */
class ScheduleViewModel(private val api: ApiClient) : ViewModel() {
    val schedule = MutableStateFlow(ScheduleList())

    init {
        reload()
    }

    fun reload() {
        viewModelScope.launch { api.get("schedule", ScheduleList::class.java)?.let { schedule.value = it } }
    }
}
