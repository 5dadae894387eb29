package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

enum class WorkoutItemType { EXERCISE, SUPERSERIES, BLOCK }

enum class WorkoutPlatformType { N0T_INTEGRATION, INTEGRATION }

enum class StateExercise { PENDING, COMPLETED }

/** A row of a workout: an exercise, a super serie or a block. */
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

/** One series of an exercise. */
@Parcelize
data class WorkoutSeries(val numberSerie: Int, val repetitions: Int = 0, val weight: Float = 0f,
    val idWorkoutExercise: Int = 0, val volumenType: WorkoutVolumenType = WorkoutVolumenType.REPETITIONS,
    val intensityType: WorkoutIntensityType = WorkoutIntensityType.KILOGRAMS, val effortValue: Int = 0, val effortType: Int = 0) : Parcelable {
    val volumenValue get() = repetitions
    val intensityValue get() = weight
}

/** What a series' volume counts, and what its intensity is measured in. */
enum class WorkoutVolumenType(val label: String) { REPETITIONS("Repeticiones"), SECONDS("Segundos"), METERS("Metros") }

enum class WorkoutIntensityType(val label: String) { KILOGRAMS("Peso"), PERCENTAGE("Porcentaje"), SPEED("Velocidad") }

data class WorkoutUiData(val name: String = "", val items: List<WorkoutItem> = emptyList())
