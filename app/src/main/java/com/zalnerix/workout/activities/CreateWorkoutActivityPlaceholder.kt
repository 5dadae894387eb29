package com.zalnerix.workout.activities

import androidx.activity.ComponentActivity

/**
 * Stands in for the workout editor in CreateWorkoutActivity.kt, which is not compiled yet
 * (build-excludes.txt), so that the home menu can open it. Delete this file when that one comes in.
 */
class CreateWorkoutActivity : ComponentActivity()
