package com.zalnerix.profile.ui.activities

import androidx.activity.ComponentActivity

/** Links the member's fitness app; the profile opens it for a result. Its screen is not part of this app yet. */
class AppFitSyncActivity : ComponentActivity()
