package com.zalnerix.workout.activities

import androidx.activity.ComponentActivity

/** Opened with "workoutId" and "destination"; the workout screen is not part of this app yet. */
class SeeWorkoutActivity : ComponentActivity()
