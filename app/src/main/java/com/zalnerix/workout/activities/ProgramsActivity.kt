package com.zalnerix.workout.activities

import androidx.activity.ComponentActivity

/** Opened with "programId"; the programs screen is not part of this app yet. */
class ProgramsActivity : ComponentActivity()
