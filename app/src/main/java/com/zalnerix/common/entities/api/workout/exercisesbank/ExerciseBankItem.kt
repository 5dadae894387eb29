/*
 * An exercise bank entry, parcelable between screens, and its wrapping list, empty by default.
 */
package com.zalnerix.common.entities.api.workout.exercisesbank

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExerciseBankItem(val id: Int, val name: String = "", val category: Int = 0) : Parcelable

data class ExercisesFilterBank(val exercises: List<ExerciseBankItem> = emptyList())
