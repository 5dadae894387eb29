package com.zalnerix.training.trainingsession.fragment

import androidx.fragment.app.Fragment

/** What the activity and sport detail screens are opened with: [type] 1 is an exercise of the workout. */
data class DetailScreenArgs(val type: Int = 0, val workoutItem: DetailWorkoutItem = DetailWorkoutItem(), val activityItem: DetailActivityItem = DetailActivityItem())

data class DetailWorkoutItem(val exercise: DetailExercise? = null)

data class DetailExercise(val distance: Int? = null, val timeDuration: Int? = null)

data class DetailActivityItem(val durationSeconds: Int = 0)

/** The activity detail screen is not part of this app yet; [args] is what it is opened with. */
class AddOrReplaceActivityDetailFragment : Fragment() {
    var args = DetailScreenArgs()
    fun screenArgs() = args
}

/** The sport detail screen is not part of this app yet; [args] is what it is opened with. */
class AddOrReplaceSportDetailFragment : Fragment() {
    var args = DetailScreenArgs()
    fun screenArgs() = args
}

/** The exercise picker of the session is not part of this app yet; [viewModelParameter] is what its view model is made with. */
class AddOrReplaceExerciseFragment : Fragment() {
    var viewModelParameter = 0
}

/** The session's workout screen is not part of this app yet; [workoutId] is what its view model is made with. */
class WorkoutFragment : Fragment() {
    var workoutId = 0
    fun workoutParameter() = workoutId
}
