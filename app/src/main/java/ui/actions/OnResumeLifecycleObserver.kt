/*
 * Reloads the details of a diary activity each time the lifecycle reaches ON_RESUME, so the data
 * is requested again whenever the screen returns to the foreground. A null schedule id is sent as
 * an empty string.
 */
package ui.actions

import androidx.lifecycle.Lifecycle
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import model.DiaryActivityState
import viewmodel.DiaryActionHandler

internal class OnResumeLifecycleObserver(
    private val viewModel: DiaryActionHandler,
    private val details: DiaryActivityState,
) : (Lifecycle.Event) -> Unit {

    override fun invoke(event: Lifecycle.Event) {
        // Every lifecycle event other than ON_RESUME is ignored.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.loadActivityDetails(
                    eventId = details.details.idScheduleService.orEmpty(),
                    type = DiaryActivityActions.getType(details.details.idType),
                )
            }
            else -> Unit
        }
    }
}
