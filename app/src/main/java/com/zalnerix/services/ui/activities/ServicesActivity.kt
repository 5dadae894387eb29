package com.zalnerix.services.ui.activities

import androidx.activity.ComponentActivity

/** The services screen is not part of this app yet. */
class ServicesActivity : ComponentActivity()
