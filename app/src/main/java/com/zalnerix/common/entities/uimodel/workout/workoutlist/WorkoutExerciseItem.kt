package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An exercise of a workout. */
@Parcelize
data class WorkoutExerciseItem(val idExercise: Int, val name: String) : Parcelable
