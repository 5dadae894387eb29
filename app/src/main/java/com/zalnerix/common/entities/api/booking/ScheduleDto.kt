package com.zalnerix.common.entities.api.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A class of the centre's schedule: when it starts, at which centre, and what the member may do with it. */
@Parcelize
data class ScheduleDto(
    val idSchedule: String,
    val name: String,
    val start: String,
    val center: String? = null,
    val permissions: BookingPermissions? = null,
) : Parcelable

/** What the member may do with the schedule. */
@Parcelize
data class BookingPermissions(val canBook: Boolean) : Parcelable
