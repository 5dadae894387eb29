/*
 * Holds the visibility and current values of the workout editor's dialogs, each as an immutable
 * value that is copied to change, plus a wrapper around an untyped item list.
 */
package app.workout.ui

/** The block-name dialog; (Boolean) is whether it shows. */
data class WorkoutBlockState(val blockIndex: Int = 0, val name: String = "", val isSeries: Boolean = false, val isVisible: Boolean = false) {
    constructor(isVisible: Boolean) : this(0, "", false, isVisible)
}

data class WorkoutSuperSerieState(val isVisible: Boolean = false, val blockIndex: Int = 0, val name: String = "", val numberOfSeries: Int = 0, val restTime: Int = 0)

data class ExerciseListRequest(val items: List<Any>)
