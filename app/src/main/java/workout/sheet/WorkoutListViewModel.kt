package workout.sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import com.zalnerix.common.entities.uimodel.workout.workoutlist.CancellationReasonWorkout
import kotlinx.coroutines.launch

/** A workout of the member's list; [optimistic] while it shows completed before the backend has it. */
data class WorkoutListItem(val id: String, val name: String = "", val completed: Boolean = false, val optimistic: Boolean = false)

/** The workout status dialog that follows a status change. */
sealed class StatusChangeDialogState {
    data class NoFeedback(val workoutId: String?) : StatusChangeDialogState()

    data class WantProgress(val workoutId: String?) : StatusChangeDialogState()
}

object WorkoutListMapper {
    fun rollbackOptimisticCompletion(workouts: List<WorkoutListItem>) = workouts.map { if (it.optimistic) it.copy(completed = false, optimistic = false) else it }
}

/** The member's workouts and their status changes, from the backend. */
class WorkoutListViewModel(private val api: ApiClient) : ViewModel() {
    var workouts = emptyList<WorkoutListItem>()
    val workoutMapper = WorkoutListMapper
    var selectedWorkoutId: String? = null

    fun reloadWorkouts(then: () -> Unit) = viewModelScope.launch {
        workouts = api.get("workouts/assigned", Array<WorkoutListItem>::class.java)?.toList() ?: workouts
        then()
    }

    fun cancelExerciseApi(workout: WorkoutListItem, reason: CancellationReasonWorkout) = viewModelScope.launch {
        if (api.post("workouts/${workout.id}/cancellation", mapOf("reason" to reason))) reloadWorkouts {}
    }
}
