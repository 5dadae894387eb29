/*
 * Supplies a row's text as a callable that draws it with the composer and change flags it is
 * given.
 */
package app.ui.text

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** The text of a row. */
class ItemTextContent(private val text: String, private val variant: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // A Material Text showing the stored text.
        composableLambdaInstance(0x5C0D, true, @Composable { Text(text) }).invoke(composer, changed)
    }
}
