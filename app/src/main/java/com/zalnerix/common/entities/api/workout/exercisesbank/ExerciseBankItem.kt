package com.zalnerix.common.entities.api.workout.exercisesbank

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An exercise of the centre's bank, as the backend sends it. */
@Parcelize
data class ExerciseBankItem(val id: Int, val name: String, val category: Int = 0) : Parcelable

/** The bank's exercises for one filter. */
data class ExercisesFilterBank(val exercises: List<ExerciseBankItem> = emptyList())
