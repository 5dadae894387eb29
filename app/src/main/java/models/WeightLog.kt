package models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A weight entered by hand, as it is saved: the date as yyyy-MM-dd, masses in kg, height in cm (0 when not given). */
@Parcelize
data class WeightLog(
    val date: String,
    val weight: Float,
    val imc: Float,
    val grease: Float,
    val muscle: Float,
    val height: Int,
) : Parcelable
