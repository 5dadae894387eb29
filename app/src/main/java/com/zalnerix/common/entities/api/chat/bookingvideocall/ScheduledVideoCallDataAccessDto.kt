/*
 * The access token and identity for a scheduled video call, both nullable.
 */
package com.zalnerix.common.entities.api.chat.bookingvideocall

data class ScheduledVideoCallDataAccessDto(val accessToken: String? = null, val identity: String? = null)
