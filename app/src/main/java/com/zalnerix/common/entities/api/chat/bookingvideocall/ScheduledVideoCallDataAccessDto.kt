package com.zalnerix.common.entities.api.chat.bookingvideocall

/** The backend's access to a scheduled video call: the room token and the room. */
data class ScheduledVideoCallDataAccessDto(val accessToken: String? = null, val identity: String? = null)
