package flows

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a MutableStateFlow. */
class ReadOnlyStateFlow<T>(flow: MutableStateFlow<T>) : StateFlow<T> by flow
