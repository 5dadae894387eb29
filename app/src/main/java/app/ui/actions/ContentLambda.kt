package app.ui.actions

import access.AccessScreenModel

import accessactions.AccessClickAction

import androidx.compose.runtime.Composer

import common.AppButton
import com.Zaltalin.TgApp.R
import common.stringResource
import picker.Picker

import selector.Selector

/**
 * Wraps one of three composable contents as a (Composer, Int) lambda. Kind 0 shows a Selector,
 * kind 1 a Picker, and any other kind a register button built from an AccessScreenModel. minSize
 * and maxSize are passed through unchanged, and the secondary constructor fixes kind 2 for the
 * button case.
 */
class ContentLambda(
    private val block: Any?,
    private val minSize: Long,
    private val maxSize: Long,
    private val kind: Int
) : (Composer, Int) -> Unit {

    constructor(minSize: Long, maxSize: Long, block: AccessScreenModel) : this(block, minSize, maxSize, 2)

    fun renderContent(composer: Composer, changed: Int) {
        // Skips the content when nothing has changed since the last composition.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> Selector(block as SelectorModel, minSize, maxSize, composer, 0)
            1 -> Picker(block as Function1<*, *>, minSize, maxSize, composer, 0)
            else -> {
                val canRegister = stringResource(R.string.access_register, composer)
                // The button's click action wraps the screen model with kind 1.
                val onClick = AccessClickAction(block as AccessScreenModel, 1)
                AppButton(
                    0, 13, minSize, maxSize, composer, null, null,
                    canRegister, onClick, false
                )
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }
}
