package app.workout.hours

data class WorkoutHoursState(var duration: Int = 0, var durationText: String = "")
