package eg

import kotlinx.coroutines.flow.MutableStateFlow

/** Renamed library helpers: MutableStateFlow(value) for Java, and the flow's value setter. */
object X_2 {
    @JvmStatic fun <T> c(value: T) = MutableStateFlow(value)
}

fun <T> MutableStateFlow<T>.k(value: T) {
    this.value = value
}
