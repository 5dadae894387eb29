package filterstate

/** The filter screen's state. */
data class FilterUiState(val isLoading: Boolean = false)
