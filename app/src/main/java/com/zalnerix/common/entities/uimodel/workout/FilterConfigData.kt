package com.zalnerix.common.entities.uimodel.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The workout filter: the ids of the options chosen. */
@Parcelize
data class FilterConfigData(val filterSelected: List<Int> = emptyList()) : Parcelable
