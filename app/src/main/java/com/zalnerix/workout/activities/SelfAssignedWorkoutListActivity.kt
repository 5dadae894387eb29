package com.zalnerix.workout.activities

import androidx.activity.ComponentActivity

/** The self-assigned workouts are not part of this app yet. */
class SelfAssignedWorkoutListActivity : ComponentActivity()
