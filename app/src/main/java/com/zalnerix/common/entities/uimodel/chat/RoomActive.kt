package com.zalnerix.common.entities.uimodel.chat

/** A video call room that a professional has opened for the member. */
data class RoomActive(val idRoom: String = "", val completeName: String? = null)
