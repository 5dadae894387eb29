/*
 * Gives a single Function0 that changes one MutableState: it either flips a Boolean, sets it to
 * true or false, or replaces it with a new block or super-serie state.
 */
package workout.sheet

import app.workout.ui.WorkoutBlockState
import app.workout.ui.WorkoutSuperSerieState
import androidx.compose.runtime.MutableState

// Updates the captured state; id selects which update is applied.
class StateToggleLambda(
    private val state: MutableState<Any?>,
    private val id: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (id) {
            // Ids 0–2 and 12–15 flip the value, and any value that is not a Boolean, null
            // included, throws on the cast.
            0 -> state.value = !(state.value as Boolean)
            1 -> state.value = !(state.value as Boolean)
            2 -> state.value = !(state.value as Boolean)
            3 -> state.value = false
            4 -> state.value = true
            5 -> state.value = true
            6 -> state.value = false
            7 -> state.value = false
            8 -> state.value = false
            // Ids 9 and 10 store non-Boolean objects, so a later flip on the same state would
            // throw.
            9 -> state.value = WorkoutBlockState(false)
            10 -> state.value = WorkoutSuperSerieState()
            11 -> state.value = true
            12 -> state.value = !(state.value as Boolean)
            13 -> state.value = !(state.value as Boolean)
            14 -> state.value = !(state.value as Boolean)
            15 -> state.value = !(state.value as Boolean)
            // Any id outside 0–16, negative ones included, falls to else and sets false.
            16 -> state.value = true
            else -> state.value = false
        }
    }

}
