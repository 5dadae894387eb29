package workouthours

/** A duration or distance field: its value and the text shown for it. */
data class WorkoutHoursState(var duration: Int = 0, var durationText: String = "")
