package com.zalnerix.common.entities.api.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A class of the centre's schedule. */
@Parcelize
data class ScheduleDto(val idSchedule: String, val name: String, val date: String) : Parcelable

/** What the member may do with the schedule. */
@Parcelize
data class BookingPermissions(val canBook: Boolean) : Parcelable
