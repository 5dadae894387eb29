package workout.sheet

/** What the workout sheet opens with. */
data class WorkoutSheetArgs(val idWorkout: String, val editable: Boolean, val date: String? = null, val assigned: Boolean)
