package com.zalnerix.health.ui.activities

import androidx.activity.ComponentActivity

/** The weight screen is not part of this app yet. */
class RegisterWeightActivity : ComponentActivity()
