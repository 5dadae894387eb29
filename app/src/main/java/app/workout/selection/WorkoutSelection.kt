package app.workout.selection

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem

/** The items picked from a workout. */
data class WorkoutSelection(val workout: Any?, val items: List<WorkoutItem>)
