/*
 * A professional category and its professionals, both parcelable, so the whole tree can be passed
 * between screens.
 */
package com.zalnerix.common.entities.uimodel.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfessionalCategory(val idCategory: Int = 0, val name: String? = null, val professionals: List<Professional> = emptyList()) : Parcelable

@Parcelize
data class Professional(val id: Int = 0, val name: String? = null) : Parcelable
