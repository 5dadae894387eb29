package app.workout.ui

open class WorkoutViewModel { open fun onSaveClick() {}; open fun onContinueClick() {} }
class WorkoutUiState(val isLoading: Boolean = false)
