/*
 * Draws the redeem button for a reward product, or re-enters the confirmation composable, as a
 * (Composer, Int) callable. The constructor used sets the mode, and the mode decides how the
 * shared fields are read. In mode 1, number holds the user's points and content holds a
 * RewardRedeemProduct. In mode 0, number holds saved changed flags and content holds the second
 * lambda, which is handed on to RedeemConfirmation. Any mode other than 0 takes the button path.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.ui.shop

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import common.AppButton
import common.stringResource

/**
 * Composable body of the redeem product row. [mode] 1 draws the redeem button for a product,
 * mode 0 restarts the surrounding composable with the captured arguments.
 */
@Suppress("UNCHECKED_CAST")
class RedeemProductContent private constructor(
    val mode: Int,
    // The user's points in mode 1, the changed flags of the restarted call in mode 0.
    val number: Int,
    val content: Any,
    val firstColor: Long,
    val secondColor: Long,
    val action: () -> Unit,
) : (Composer, Int) -> Unit {

    /**
     * Sets mode 1. The product is stored in content and cast back to RewardRedeemProduct when the
     * button is drawn.
     */
    constructor(
        userPoints: Int,
        product: RewardRedeemProduct,
        firstColor: Long,
        secondColor: Long,
        onClick: () -> Unit,
    ) : this(1, userPoints, product, firstColor, secondColor, onClick)

    /**
     * Sets mode 0. secondAction is stored in content and action in action, so RedeemConfirmation
     * gets them back in the same order they were given here.
     */
    constructor(
        action: () -> Unit,
        secondAction: () -> Unit,
        firstColor: Long,
        secondColor: Long,
        changed: Int,
    ) : this(0, changed, secondAction, firstColor, secondColor, action)

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Re-enters RedeemConfirmation with the captured values. The saved changed flags
                // get their lowest bit set and pass through updateChangedFlags.
                RedeemConfirmation(
                    action,
                    content as () -> Unit,
                    firstColor,
                    secondColor,
                    composer,
                    updateChangedFlags(number or 1),
                )
            }

            else -> {
                // When the flags report no new input and the composer can skip, the earlier output
                // is kept and none of the code below runs.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val product = content as RewardRedeemProduct
                val productPoints = product.points
                val units = product.units
                composer.startReplaceableGroup(-1663165844)
                val buttonState: Pair<Boolean, String>
                // Stock is checked before points, so a product with zero or negative units stays
                // disabled even when the user has enough points. Example: a user with 50 points
                // and a product costing 80 with 3 units gets a disabled button reading
                // not_enough_points. With 100 points, the same product gives an enabled button
                // reading redeem.
                if (units <= 0) {
                    composer.startReplaceableGroup(554584770)
                    buttonState = Pair(false, stringResource(R.string.redeem, composer))
                    composer.endReplaceableGroup()
                } else if (number >= productPoints) {
                    composer.startReplaceableGroup(554587681)
                    buttonState = Pair(true, stringResource(R.string.redeem, composer))
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(554590059)
                    buttonState = Pair(false, stringResource(R.string.not_enough_points, composer))
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
                val enabled = buttonState.first
                val text = buttonState.second
                // The click action is passed in every case. Only enabled and text change, and both
                // come from the branch above.
                AppButton(0, 5, firstColor, secondColor, composer, null, null, text, action, enabled)
            }
        }
    }
}
