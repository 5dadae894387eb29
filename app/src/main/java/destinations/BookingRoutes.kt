package destinations

import android.net.Uri
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.ScheduleDto
import navhelpers.ScreenRoute

/** The booking screens' routes. */
object BookingRoutes {
    val scheduleDetail = ScheduleDetailRoute

    /** A class of the schedule, with the centre it is at and whether the member may book it. */
    object ScheduleDetailRoute : ScreenRoute {
        override val route = "schedule/{idSchedule}?center={center}&canBook={canBook}"

        fun createRoute(center: String?, schedule: ScheduleDto, permissions: BookingPermissions?) =
            "schedule/${Uri.encode(schedule.idSchedule)}?center=${Uri.encode(center.orEmpty())}&canBook=${permissions?.canBook ?: false}"
    }
}
