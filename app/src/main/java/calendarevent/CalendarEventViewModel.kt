/*
 * Carries a program calendar event to its screen and loads that event's workout into a state flow.
 * LoadCalendarEventTask is the coroutine body: it asks the repository for the program detail of
 * the event's session, then replaces CalendarEventViewModel.uiState with the outcome.
 */
package calendarevent

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.result.ApiResult
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.parcelize.Parcelize
import workoutviewmodels.WorkoutEditorRepository
import kotlin.coroutines.Continuation

/** A calendar event of a program: the program, its detail (the day's workout) and the session. */
@Parcelize
data class CalendarEvent(val idProgram: Int, val idProgramDetail: Int, val sessionId: Int, val title: String = "") : Parcelable

data class CalendarEventState(val isLoading: Boolean, val workout: WorkoutDataDto? = null, val isError: Boolean = false)

class CalendarEventViewModel(val repository: WorkoutEditorRepository) : ViewModel() {
    val uiState = MutableStateFlow(CalendarEventState(false))
}

/** Loads the event's workout: the program detail of its session. */
class LoadCalendarEventTask(
    private val vm: CalendarEventViewModel, private val idProgram: Int, private val idProgramDetail: Int, private val sessionId: Int, c: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = vm.repository.getProgramDetail(idProgram, idProgramDetail, sessionId)
        // isLoading is reset to false either way. On any result other than Success, workout is
        // null and isError is true.
        vm.uiState.value = CalendarEventState(false, (result as? ApiResult.Success)?.value, result !is ApiResult.Success)
    }
}
