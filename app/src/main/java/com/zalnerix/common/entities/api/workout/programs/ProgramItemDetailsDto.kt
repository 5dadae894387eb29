package com.zalnerix.common.entities.api.workout.programs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One item of a training programme. */
@Parcelize
data class ProgramItemDetailsDto(val name: String, val description: String) : Parcelable
