package com.zalnerix.common.entities.api.workout.exercisesbank

/** An exercise of the exercise bank. */
data class ExerciseBankItem(val id: Int)
