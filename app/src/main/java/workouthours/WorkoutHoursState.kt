package workouthours

/** A duration or distance field: its value and the text shown for it. */
data class WorkoutHoursState(val duration: Int = 0, val durationText: String = "")
