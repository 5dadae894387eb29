package workout.editor

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

/** The workout editor's view model is the editor's list view model. */
typealias WorkoutEditorViewModel = app.workout.WorkoutListViewModel

/** The editor's items as its sheet reads them. */
data class WorkoutEditorUiState(val workoutItems: List<WorkoutItem> = emptyList())
