package com.zalnerix.workout.activities

import androidx.activity.ComponentActivity

/** The session's exercise picker is not part of this app yet. */
class AddOrReplaceWorkoutExercisesActivity : ComponentActivity()

/** Copying the loads of another workout is not part of this app yet. */
class CloneLoadExercisesActivity : ComponentActivity()

/** A calendar workout's detail is not part of this app yet. */
class WorkoutDetailsInCalendarActivity : ComponentActivity()
