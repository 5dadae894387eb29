package app.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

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

            // state must hold a SnapshotStateList here. A failed cast throws before the action runs.
            6, 7 -> {
                (state.value as SnapshotStateList<*>).clear()
                action()
            }

            8, 9 -> {
                (state.value as SnapshotStateMap<*, *>).clear()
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
