package com.zalnerix.settings.ui

import androidx.activity.ComponentActivity

/** The settings screens are not part of this app yet. */
class SettingsActivity : ComponentActivity()
