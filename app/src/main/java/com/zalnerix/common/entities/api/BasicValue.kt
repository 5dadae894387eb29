package com.zalnerix.common.entities.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One text value handed to a screen. */
@Parcelize
data class BasicValue(val value: String?) : Parcelable
