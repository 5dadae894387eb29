/*
 * Draws one of three button bodies around a single stored onClick and color pair when Compose
 * invokes it. Case 0 puts an AppButton, with true as its last argument, on a colored, padded bar.
 * Case 1 hands the colors and callback to ContinueButton. Any other case shows a plain AppButton
 * whose last argument is false. No casts are needed because every branch uses the same typed
 * fields.
 */
package ui.composeLambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import common.AppButton
import common.ContinueButton
import com.Zaltalin.TgApp.R
import common.colorResource
import common.stringResource
import kotlin.jvm.internal.Lambda

class ComposeSectionLambda(
    val containerColor: Long,
    val contentColor: Long,
    val onClick: () -> Unit,
    val caseIndex: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }

    /**
     * Each branch starts with the same skip check on the incoming int, and a skip returns before
     * any resource is read.
     */
    fun renderContent(composer: Composer, ignored: Int) {
        when (caseIndex) {
            0 -> {
                // Skips the content when the composer reports nothing to recompose.
                if ((ignored and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Because background comes before padding, the button_bar color fills the whole
                // bar, including the 16 dp padding around the button.
                val modifierWithBackground = Modifier
                    .background(colorResource(R.color.button_bar, composer), RectangleShape)
                    .padding(16.dp)
                val stringRes = stringResource(R.string.button_bar_action, composer)
                AppButton(
                    48, 0,
                    containerColor, contentColor,
                    composer, modifierWithBackground, null,
                    stringRes, onClick, true
                )
            }

            1 -> {
                if ((ignored and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                ContinueButton(
                    false,
                    containerColor,
                    contentColor,
                    onClick,
                    composer,
                    0,
                    1
                )
            }

            else -> {
                // Any caseIndex other than 0 or 1, negative included, lands here.
                if ((ignored and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val stringRes = stringResource(R.string.section_accept, composer)
                AppButton(
                    0, 13,
                    containerColor, contentColor,
                    composer, null, null, stringRes, onClick, false
                )
            }
        }
    }
}
