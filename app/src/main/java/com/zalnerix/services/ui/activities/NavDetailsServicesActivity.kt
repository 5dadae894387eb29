package com.zalnerix.services.ui.activities

import androidx.activity.ComponentActivity

/** Opened with "bookingAction"; the service details are not part of this app yet. */
class NavDetailsServicesActivity : ComponentActivity()
