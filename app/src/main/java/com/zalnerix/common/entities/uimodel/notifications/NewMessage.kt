package com.zalnerix.common.entities.uimodel.notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A chat message that arrived while the app is open. */
@Parcelize
data class NewMessage(val idConversation: Int, val message: String? = null) : Parcelable
