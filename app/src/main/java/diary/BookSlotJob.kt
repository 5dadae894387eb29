package diary

import com.zalnerix.common.entities.uimodel.services.SlotInTime
import kotlinx.coroutines.CoroutineScope
import viewmodel.DiaryViewModel
import kotlin.coroutines.Continuation

/** Books [slot] on the backend; the view model's booking state says whether the backend took it. */
class BookSlotJob(private val viewModel: DiaryViewModel, private val slot: SlotInTime, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.booking.value = viewModel.api.post("bookings", mapOf("idSlot" to slot.id))
    }
}
