package com.zalnerix.health.ui.activities

import androidx.activity.ComponentActivity

/** The manual weight entry is not part of this app yet. */
class ManualRegisterWeightActivity : ComponentActivity()
