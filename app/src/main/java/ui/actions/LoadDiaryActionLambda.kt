/*
 * Requests the details of one diary activity and raises a loading flag around the request, using
 * the schedule id and the type resolved from the activity state.
 */
package ui.actions

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import model.DiaryActivityState
import viewmodel.DiaryActionHandler

internal class LoadDiaryActionLambda(
    private val viewModel: DiaryActionHandler,
    private val details: DiaryActivityState,
    private val loadingState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        loadingState.value = true
        // A null schedule id is sent as an empty string.
        val eventId = details.details.idScheduleService.orEmpty()
        val type = DiaryActivityActions.getType(details.details.idType)
        viewModel.loadActivityDetails(eventId, type)
        // The flag is cleared as soon as loadActivityDetails returns. Nothing here waits for any
        // work that call starts.
        loadingState.value = false
    }
}
