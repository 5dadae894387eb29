package com.zalnerix.rewards.activities

import androidx.activity.ComponentActivity

/** Opened with "specificNavigation" (a route, or empty for the start); the rewards screens are not part of this app yet. */
class RewardsActivity : ComponentActivity()
