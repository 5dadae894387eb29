package com.zalnerix.diet.ui.activities

import androidx.activity.ComponentActivity

/** Opened with "dietDay"; the diet screen is not part of this app yet. */
class DietActivity : ComponentActivity()
