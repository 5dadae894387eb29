package com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A group of the timetable (a calendar type), to filter by. */
@Parcelize
data class CalendarBookingType(val id: Int, val name: String) : Parcelable

/** An activity of the timetable, to filter by. */
@Parcelize
data class ActivityFilterType(val id: Int, val name: String) : Parcelable

/** The ids of the groups and activities that the timetable is filtered by; none means no filter. */
@Parcelize
data class FilterTypeSelected(
    val groupInSelected: ArrayList<Int> = arrayListOf(),
    val activityIdSelected: ArrayList<Int> = arrayListOf(),
) : Parcelable
