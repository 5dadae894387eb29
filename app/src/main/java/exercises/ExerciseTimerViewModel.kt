package exercises

/** The exercise's timer: its refreshState reads the timer settings again. */
typealias ExerciseTimerViewModel = app.workout.TimerViewModel
