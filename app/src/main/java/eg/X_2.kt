package eg

import kotlinx.coroutines.flow.MutableStateFlow

/** Renamed library helpers called from Java. */
object X_2 {
    @JvmStatic fun <T> c(value: T) = MutableStateFlow(value)
}
