package com.zalnerix.common.entities.api.register.centers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The centre a new member signs up with. */
@Parcelize
data class CenterRegisterInfo(val idCenter: Long, val name: String) : Parcelable
