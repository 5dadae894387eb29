/*
 * Hides the software keyboard and clears focus in response to a keyboard action. The
 * KeyboardActionScope passed to invoke goes straight to onDismissRequest, which picks one of eight
 * when branches. The only state it uses is the nullable keyboard controller and the focus manager
 * given at construction.
 */
package ui.composeLambdas

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Lambda

/**
 * Every caseIndex runs the identical body, so caseIndex has no effect on behavior here.
 */
class DismissSheetLambda(val callback: SoftwareKeyboardController?, val focusManager: FocusManager, val caseIndex: Int) : Lambda<Unit>(
    1
), (KeyboardActionScope) -> Unit {

    /**
     * The arity 1 passed to Lambda matches this single-parameter invoke, so the object can be used
     * directly as a keyboard action callback.
     */
    override fun invoke(p1: KeyboardActionScope) {
        onDismissRequest(p1)
    }

    /**
     * The argument is unused. The callback, when present, runs before focusManager.clearFocus(true).
     * A null callback skips only that first step, and the sheet call always happens.
     */
    fun onDismissRequest(context: KeyboardActionScope) {
        // Branches 0 through 6 and else are copies. A change to one body must be repeated in all
        // eight, or caseIndex starts to alter behavior.
        when (caseIndex) {
            0 -> {
                if (callback != null){
                    callback.hide()
                }
                // Passing true forces focus to clear even when a focused component has captured
                // it.
                focusManager.clearFocus(
                    true
                )
            }

            1 -> {
                if (callback != null){
                    callback.hide()
                }
                focusManager.clearFocus(
                    true
                )
            }
            2 -> {
                if (callback != null){
                    callback.hide()
                }
                focusManager.clearFocus(
                    true
                )

            }

            3 -> {
                if (callback != null){
                    callback.hide()
                }
                focusManager.clearFocus(
                    true
                )

            }
            4 -> {
                if (callback != null){
                    callback.hide()
                }
                focusManager.clearFocus(
                    true
                )

            }
            5 -> {
                if (callback != null){
                    callback.hide()
                }
                focusManager.clearFocus(
                    true
                )

            }
            6 -> {
                if (callback != null){
                    callback.hide()
                }
                focusManager.clearFocus(
                    true
                )
            }
            else -> {
                // Reached by any caseIndex outside 0–6, including negative values, with the same
                // effect as the numbered branches.
                if (callback != null){
                    callback.hide()
                }
                focusManager.clearFocus(
                    true
                )
            }
        }
    }
}
