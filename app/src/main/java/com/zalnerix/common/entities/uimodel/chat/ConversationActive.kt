/*
 * A chat conversation passed between screens as a parcel; every field has a default, so an empty
 * instance can be built.
 */
package com.zalnerix.common.entities.uimodel.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConversationActive(
    val idConversation: Int = 0,
    val name: String? = null,
    val urlImage: String? = null,
    val isOnline: Boolean = false,
    val connectToChat: Boolean = false,
    val isNotification: Boolean = false,
) : Parcelable
