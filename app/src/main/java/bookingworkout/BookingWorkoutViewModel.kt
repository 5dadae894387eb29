package bookingworkout

/** A booked workout is edited as any workout is. */
typealias BookingWorkoutViewModel = app.workout.WorkoutListViewModel
