package com.zalnerix.common.entities.uimodel.services

/** A bookable time slot of a day. */
data class SlotInTime(val id: Int, val start: String, val end: String)
