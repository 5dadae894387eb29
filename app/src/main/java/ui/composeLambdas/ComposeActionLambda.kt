/*
 * Passes its stored confirm, cancel and select callbacks, label and two colors to ConfirmChoice
 * when Compose invokes it, sending the stored flags through updateChangedFlags and never reading
 * the incoming int.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package ui.composeLambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.ConfirmChoice
import kotlin.jvm.internal.Lambda

class ComposeActionLambda(val onConfirm: () -> Unit, val label: String, val startColor: Long, val endColor: Long, val onCancel: () -> Unit, val onSelect: (Any?) -> Unit, val flags: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        ConfirmChoice(onConfirm, label, startColor, endColor, onCancel, onSelect, p1, updateChangedFlags(flags or 1))
    }
}
