package com.zalnerix.common.entities.uimodel.timetablebooking

import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.parcelize.Parcelize

/** A booking's access to its workout: the workout booked, as it stands, and the booking it belongs to. */
@Parcelize
data class AccessToWorkout(val idWorkout: Int, val name: String = "", val exercises: List<WorkoutExerciseItem> = emptyList(), val idBooking: Int = 0) : Parcelable
