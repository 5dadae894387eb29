/*
 * Models a workout's items as exercises, supersets of exercises and named blocks, each tagged with
 * its WorkoutItemType by its own constructor, so a mixed list of WorkoutItem can be told apart by
 * type. Exercises and supersets are parcelable; blocks and the whole WorkoutUiData are not.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

enum class WorkoutItemType { EXERCISE, SUPERSERIES, BLOCK }

enum class WorkoutPlatformType { N0T_INTEGRATION, INTEGRATION }

enum class StateExercise { PENDING, COMPLETED }

/**
 * Each subclass passes a fixed type, and it never changes.
 */
abstract class WorkoutItem(val type: WorkoutItemType)

@Parcelize
data class WorkoutExerciseItem(
    val idExercise: Int,
    val name: String = "",
    val idWorkoutPlatform: WorkoutPlatformType = WorkoutPlatformType.N0T_INTEGRATION,
    val state: StateExercise = StateExercise.PENDING,
    val observationStaff: String? = null,
    val restTime: Int = 0,
    val series: List<WorkoutSeries> = emptyList(),
) : WorkoutItem(WorkoutItemType.EXERCISE), Parcelable

@Parcelize
data class WorkoutSuperSerieItem(val exercises: List<WorkoutExerciseItem>, val order: Int = 0, val name: String = "", val numberOfSeries: Int = 0, val restTime: Int = 0) :
    WorkoutItem(WorkoutItemType.SUPERSERIES), Parcelable

data class WorkoutBlockItem(val order: Int, val name: String) : WorkoutItem(WorkoutItemType.BLOCK)

data class WorkoutUiData(val name: String = "", val items: List<WorkoutItem> = emptyList())
