package app.profile.personaldata

import androidx.compose.runtime.MutableState

/**
 * A click/action handler that sets (true, false or null) or toggles a Boolean [MutableState],
 * depending on [action].
 */
class BooleanStateToggler(
    private val state: MutableState<Boolean?>,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        // Listed codes set a fixed value. Any other code flips the current value, which must then
        // be non-null for the cast.
        when (action) {
            0, 10, 15, 16 -> state.value = true
            14 -> state.value = null
            1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 17, 18, 20, 23, 28 -> state.value = false
            else -> state.value = !(state.value as Boolean)
        }
    }
}
