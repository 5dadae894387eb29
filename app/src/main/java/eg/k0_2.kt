package eg

import kotlinx.coroutines.flow.MutableStateFlow

/** MutableStateFlow's renamed value setter. */
fun <T> MutableStateFlow<T>.k(value: T) {
    this.value = value
}
