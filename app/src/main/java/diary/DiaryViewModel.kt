package diary

import androidx.lifecycle.ViewModel
import api.ApiClient
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

/** The member's diary: the slot last booked. */
class DiaryViewModel(val api: ApiClient) : ViewModel() {
    val bookedSlot = MutableStateFlow<SlotInTime?>(null)
    val bookingError = MutableStateFlow(false)
}

/** Books [slot] on the backend. */
class BookSlotJob(private val viewModel: DiaryViewModel, private val slot: SlotInTime, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val booked = viewModel.api.post("bookings", mapOf("idSlot" to slot.idSlot))
        if (booked) viewModel.bookedSlot.value = slot
        viewModel.bookingError.value = !booked
    }
}
