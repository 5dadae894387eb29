package com.zalnerix.common.entities.uimodel.timetablebooking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A booked service that the booking, service-detail and video-call screens open with. */
@Parcelize
data class BookingAction(val idScheduleService: String? = null) : Parcelable
