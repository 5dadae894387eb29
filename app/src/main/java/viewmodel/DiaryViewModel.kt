package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import kotlinx.coroutines.launch

/** Loads the details of a booked activity. */
interface DiaryActionHandler {
    fun loadActivityDetails(eventId: String, type: DiaryActivityActions)
}

/** A booked activity as the backend describes it: its name, the days it can be booked on, its subscription. */
data class DiaryActionState(val name: String = "", val days: List<String> = emptyList(), val subscriptionInfo: SubscriptionInfo = SubscriptionInfo(null))

data class SubscriptionInfo(val id: Any?)

/** The diary's activity screen: the activity's details, the slots of the chosen day and the chosen slot. */
class DiaryViewModel(private val api: ApiClient) : ViewModel(), DiaryActionHandler {
    val actionState = mutableStateOf(DiaryActionState())
    val slots = mutableStateOf(emptyList<SlotInTime>())
    val selectedSlot = mutableStateOf<SlotInTime?>(null)
    private var loaded: Pair<String, DiaryActivityActions>? = null

    override fun loadActivityDetails(eventId: String, type: DiaryActivityActions) {
        loaded = eventId to type
        viewModelScope.launch {
            api.get("diary/activities/$eventId?type=$type", DiaryActionState::class.java)?.let { actionState.value = it }
        }
    }

    /** Loads the same activity again. */
    fun refresh() {
        loaded?.let { (eventId, type) -> loadActivityDetails(eventId, type) }
    }

    suspend fun selectSlot(slot: SlotInTime) {
        selectedSlot.value = slot
    }

    /** Loads the slots of [day] (yyyy-MM-dd); the chosen slot is cleared. */
    suspend fun selectDay(day: String) {
        slots.value = api.get("diary/slots?day=$day", Array<SlotInTime>::class.java)?.toList().orEmpty()
        selectedSlot.value = null
    }
}
