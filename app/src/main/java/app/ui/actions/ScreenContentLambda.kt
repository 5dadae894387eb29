/*
 * Re-runs a Selector (kind 0) or a Picker (any other kind) when its composition restarts. It uses
 * the changed flags saved at creation and ignores the value passed in, keeping the same size
 * bounds and content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import picker.Picker

import selector.Selector

class ScreenContentLambda(
    private val changedFlags: Int,
    private val kind: Int,
    private val minSize: Long,
    private val maxSize: Long,
    private val content: Any?
) : (Composer, Int) -> Unit {

    // Restarts the content with the flags of its first composition.
    fun renderContent(composer: Composer, changed: Int) {
        when (kind) {
            // OR-ing in 1 sets the lowest bit, which makes the content recompose instead of
            // skipping.
            0 -> Selector(content as SelectorModel, minSize, maxSize, composer, updateChangedFlags(changedFlags or 1))
            else -> Picker(content as Function1<*, *>, minSize, maxSize, composer, updateChangedFlags(changedFlags or 1))
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }
}
