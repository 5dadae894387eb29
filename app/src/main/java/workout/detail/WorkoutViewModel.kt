package workout.detail

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import kotlinx.coroutines.flow.MutableStateFlow

/** A workout session's items, and whether they follow a program. */
data class WorkoutUiState(val isProgramSelected: Boolean = false, val workoutItems: List<WorkoutItem> = emptyList())

/** The workout session that the session's sheet edits. */
class WorkoutViewModel(state: WorkoutUiState = WorkoutUiState()) : ViewModel() {
    val uiState = MutableStateFlow(state)

    /** Puts [new] in the place of [old]. */
    fun replace(old: WorkoutItem, new: List<WorkoutItem>) {
        uiState.value = uiState.value.copy(workoutItems = uiState.value.workoutItems.replacing(old, new))
    }
}

/** The list with [new] in the place of [old]: none deletes it, a super serie's exercises ungroup it. */
fun <T> List<T>.replacing(old: Any, new: List<T>) = flatMap { if (it == old) new else listOf(it) }
