package com.zalnerix.common.entities.uimodel.timetablebooking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the timetable booking is opened for: the day to show (yyyy-MM-dd), or every day. */
@Parcelize
data class TimetableBookingAction(val date: String? = null) : Parcelable
