package reservations

import androidx.lifecycle.ViewModel
import api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A reservation's toggle; the backend says whether it may be given up. */
class ReservationViewModel(val api: ApiClient) : ViewModel()

class ReservationCheck(val allowed: Boolean = false)

/** Runs [action] only when the backend allows it. */
class CheckReservationTask(private val viewModel: ReservationViewModel, private val action: () -> Unit, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.api.get("reservations/check", ReservationCheck::class.java)?.allowed == true) action()
    }
}
