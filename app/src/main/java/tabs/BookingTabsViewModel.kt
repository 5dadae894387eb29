package tabs

/** The booking tabs' navigation arguments: the timetable booking's own. */
typealias BookingTabsViewModel = navigation.TimetableBookingActivityArgs
