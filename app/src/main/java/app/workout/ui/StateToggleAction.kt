/*
 * Keeps one MutableState owned by the caller and a variant code, and when called writes a value
 * chosen by that code. Depending on the code it negates a Boolean, sets true or false, or stores
 * one of several state objects, and any unmatched code stores InitialState. The value already held
 * must suit the variant, because the negating variants cast it.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState

class StateToggleAction(
    private val state: MutableState<Any?>,
    private val variant: Int,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (variant) {
            // Negation casts the current value to Boolean, so a null or non-Boolean value makes
            // the cast throw.
            0 -> state.value = !(state.value as Boolean)
            1 -> state.value = false
            2 -> state.value = true
            3 -> state.value = true
            4 -> state.value = false
            5 -> state.value = false
            6 -> state.value = !(state.value as Boolean)
            7 -> state.value = false
            8 -> state.value = !(state.value as Boolean)
            9 -> state.value = false
            10 -> state.value = !(state.value as Boolean)
            11 -> state.value = !(state.value as Boolean)
            12 -> state.value = false
            13 -> state.value = !(state.value as Boolean)
            14 -> state.value = false
            // Variants 15 to 17 store a ToggledState instead of a Boolean, so a negating variant
            // used later on the same state would fail its cast.
            15 -> state.value = ToggledState(true)
            16 -> state.value = ToggledState(true)
            17 -> state.value = ToggledState(false)
            18 -> state.value = true
            19 -> state.value = false
            20 -> state.value = false
            21 -> state.value = false
            // Variants 22 and 28 hand the write to helper functions instead of assigning
            // state.value directly.
            22 -> setStateFlag(state as MutableState<Boolean>, false)
            23 -> state.value = SwitchState(false)
            24 -> state.value = EmptyState()
            25 -> state.value = SwitchState(false)
            26 -> state.value = EmptyState()
            27 -> state.value = false
            28 -> updateStateFlag(state as MutableState<Boolean>, false)
            else -> state.value = InitialState()
        }
    }
}
