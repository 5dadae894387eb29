package series

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/** A series edited in the series dialog. */
data class SeriesUpdate(val series: WorkoutSeries)

/** The series dialog; the default one is closed. */
data class SeriesDialogState(val isOpen: Boolean = false)
