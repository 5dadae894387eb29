package com.zalnerix.booking.ui.activities

import androidx.activity.ComponentActivity

/** Opened with "bookingActionData"; the booking screen is not part of this app yet. */
class BookingActivity : ComponentActivity()
