package app.workout.ui

/** What the save bar asks of its screen: saving, or going on when there is nothing to save yet. */
interface WorkoutViewModel {
    fun onSaveClick()

    fun onContinueClick()
}

data class WorkoutUiState(val isLoading: Boolean = false)
