package workout.sheet

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import kotlinx.coroutines.flow.MutableStateFlow

/** The series of the exercise being edited. */
class WorkoutSeriesViewModel : ViewModel() {
    val series = MutableStateFlow<List<WorkoutSeries>>(emptyList())
}
