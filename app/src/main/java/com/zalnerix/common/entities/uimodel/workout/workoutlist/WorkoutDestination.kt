package com.zalnerix.common.entities.uimodel.workout.workoutlist

/** Where a workout is opened from; the workout screen gets the [id]. */
enum class WorkoutDestination(val id: Int) {
    WORKOUT_ASSIGNED(0)
}
