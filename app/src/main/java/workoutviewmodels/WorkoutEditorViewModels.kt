package workoutviewmodels

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import repositories.SettingsRepository

typealias WorkoutListViewModel = app.workout.WorkoutListViewModel

typealias WorkoutExerciseViewModel = app.workout.WorkoutExerciseViewModel

/** The super serie whose exercises are put in order. */
class WorkoutSuperSerieViewModel(val superSerie: WorkoutSuperSerieItem, val settings: SettingsRepository) : ViewModel()
