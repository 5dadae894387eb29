package com.zalnerix.icebreaker.activities

import androidx.activity.ComponentActivity

/** The icebreaker settings are not part of this app yet. */
class ConfigSettingsIcebreakerActivity : ComponentActivity()
