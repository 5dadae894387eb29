package com.zalnerix.common.entities.uimodel.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A staff category that the member can start a chat with, and its professionals. */
@Parcelize
data class ProfessionalCategory(val idCategory: Int = 0, val name: String? = null, val professionals: List<Professional> = emptyList()) : Parcelable

@Parcelize
data class Professional(val id: Int = 0, val name: String? = null) : Parcelable
