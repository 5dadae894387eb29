package com.zalnerix.common.entities.api.workout

import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import kotlinx.parcelize.Parcelize

/** A workout as its screen hands it back: its name and its exercises. */
@Parcelize
data class WorkoutDataDto(val name: String, val exercises: List<WorkoutExerciseItem> = emptyList()) : Parcelable
