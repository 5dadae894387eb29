package com.zalnerix.common.entities.uimodel.services

/** A bookable slot of a service. */
data class SlotInTime(val idSlot: String, val time: String)
