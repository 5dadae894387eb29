package com.zalnerix.common.entities.uimodel.timetablebooking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A booking's access to its workout: the workout booked and the booking it belongs to. */
@Parcelize
data class AccessToWorkout(val idWorkout: Int, val idBooking: Int = 0) : Parcelable
