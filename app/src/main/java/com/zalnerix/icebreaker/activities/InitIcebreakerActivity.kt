package com.zalnerix.icebreaker.activities

import androidx.activity.ComponentActivity

/** The icebreaker is not part of this app yet. */
class InitIcebreakerActivity : ComponentActivity()
