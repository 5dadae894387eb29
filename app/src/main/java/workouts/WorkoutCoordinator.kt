package workouts

import androidx.lifecycle.ViewModel

/** The workouts' coordinator is not part of this app yet: it has no data to load. */
class WorkoutCoordinator : ViewModel() {
    suspend fun loadData() = Unit
}
