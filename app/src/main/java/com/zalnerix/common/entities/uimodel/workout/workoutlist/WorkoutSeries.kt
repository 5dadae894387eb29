package com.zalnerix.common.entities.uimodel.workout.workoutlist

/** One series of a workout exercise. */
data class WorkoutSeries(val numberSerie: Int, val volumenValue: Double? = null)
