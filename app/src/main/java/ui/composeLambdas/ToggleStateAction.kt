/*
 * Sets or flips a MutableState when invoked with no arguments, with the change picked by
 * caseIndex. Because the state is typed Any?, the same class writes both Booleans and ReminderMode
 * values. The flipping cases cast the current value, so a Boolean must already be stored there.
 */
package ui.composeLambdas

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import reminders.ReminderMode

class ToggleStateAction(val state: MutableState<Any?>, val caseIndex: Int) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        toggle()
    }

    fun toggle() {
        // Any index above 28 or below 0 writes false.
        when (caseIndex) {
            // Flip example: true becomes false, and invoking again restores true.
            0 -> state.value = !(state.value as Boolean)
            1 -> state.value = false
            2 -> state.value = true
            // Cases 3 and 4 store ReminderMode values, so readers of this state cannot assume it
            // holds a Boolean.
            3 -> state.value = ReminderMode.NOTIFICATION
            4 -> state.value = ReminderMode.AUTOMATIC
            5 -> state.value = true
            6 -> state.value = true
            7 -> state.value = !(state.value as Boolean)
            8 -> state.value = !(state.value as Boolean)
            9 -> state.value = false
            10 -> state.value = !(state.value as Boolean)
            11 -> state.value = false
            12 -> state.value = false
            13 -> state.value = !(state.value as Boolean)
            14 -> state.value = !(state.value as Boolean)
            15 -> state.value = false
            16 -> state.value = !(state.value as Boolean)
            17 -> state.value = true
            18 -> state.value = false
            19 -> state.value = true
            20 -> state.value = false
            21 -> state.value = false
            22 -> state.value = false
            23 -> state.value = true
            24 -> state.value = !(state.value as Boolean)
            25 -> state.value = !(state.value as Boolean)
            26 -> state.value = !(state.value as Boolean)
            27 -> state.value = true
            28 -> state.value = true
            else -> state.value = false
        }
    }
}
