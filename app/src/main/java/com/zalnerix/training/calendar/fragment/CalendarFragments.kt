package com.zalnerix.training.calendar.fragment

import androidx.fragment.app.Fragment

/** The booked activity's detail is not part of this app yet. */
class BookedActivityDetailsFragment : Fragment()

/** The calendar's activity log screen is not part of this app yet; [viewModelParameter] is what its view model is made with. */
class RegisterActivityLogsInCalendarFragment : Fragment() {
    var viewModelParameter = 0
}
