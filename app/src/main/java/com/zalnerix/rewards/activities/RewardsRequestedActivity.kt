package com.zalnerix.rewards.activities

import androidx.activity.ComponentActivity

/** Opened with "rewardRequestedNavKey"; the requested rewards are not part of this app yet. */
class RewardsRequestedActivity : ComponentActivity()
