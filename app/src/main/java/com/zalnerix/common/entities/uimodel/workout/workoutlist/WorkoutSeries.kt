package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One series of a workout exercise: its volume, intensity and effort, and what the volume and intensity are measured in. */
@Parcelize
data class WorkoutSeries(
    val numberSerie: Int, val volumenValue: Double? = null,
    val idWorkoutExercise: Int = 0, val volumenType: WorkoutVolumenType = WorkoutVolumenType.REPETITIONS, val intensityValue: Double? = null,
    val intensityType: WorkoutIntensityType = WorkoutIntensityType.KILOGRAMS, val effortValue: Int = 0, val effortType: Int = 0,
) : Parcelable

enum class WorkoutVolumenType(val label: String) { REPETITIONS("Repeticiones"), SECONDS("Segundos"), METERS("Metros"), KILOMETERS("Kilómetros") }

enum class WorkoutIntensityType(val label: String) { KILOGRAMS("Peso"), PERCENTAGE("Porcentaje"), SPEED("Velocidad") }
