package app.ui.shop

import X.v_2
import X.y_2
import androidx.compose.runtime.MutableState

/**
 * Runs [action] and updates [state]; [mode] picks the order and the kind of update.
 */
class ActionWithStateUpdate(
    val action: () -> Unit,
    val state: MutableState<Any?>,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                action()
                // The flag is cleared only after the action returns. If the action throws, the
                // flag keeps its value.
                state.value = false
            }

            1, 2, 3, 4, 5 -> {
                // Here the flag is cleared before the action runs.
                state.value = false
                action()
            }

            // state must hold a y_2 here. A failed cast throws before the action runs.
            6, 7 -> {
                (state.value as y_2).clear()
                action()
            }

            8, 9 -> {
                (state.value as v_2).clear()
                action()
            }

            // Clears a pending value first; only runs the action when there is none.
            11 -> if (state.value != null) {
                state.value = null
            } else {
                action()
            }

            else -> {
                // Mode 10 and every unlisted mode run the action, then set the flag to true.
                action()
                state.value = true
            }
        }
    }
}
