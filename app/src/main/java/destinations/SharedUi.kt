/*
 * Gathers a typed Parcelable reader for navigation arguments and four small destinations that take
 * an explicit Composer. Each destination is wrapped in bridge with its own key and laid out by
 * NavigationButtons. A null modifier becomes the plain Modifier.
 */
package destinations

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import common.NavigationButtons
import common.bridge
import workout.routes.ExerciseModel
import utils.getParcelableCompat

/** The navigation destinations' argument reader and shared screens, called with an explicit composer. */
object SharedUi {
    /**
     * Passes the expected class through, so the read is type-checked. The result is nullable, and
     * callers must handle a missing or unreadable argument.
     */
    fun <T : Parcelable> getArgument(arguments: Bundle, key: String, clazz: Class<T>): T? = arguments.getParcelableCompat(key, clazz)

    /**
     * Has no back action: NavigationButtons gets null for it, with onAction as the only callback.
     */
    fun SingleActionScreen(changed: Int, mask: Int, composer: Composer, modifier: Modifier?, onAction: () -> Unit) =
        bridge(composer, 0x5E01) { NavigationButtons(null, onAction, modifier ?: Modifier) }

    fun DualActionScreen(modifier: Modifier?, onBack: () -> Unit, onNext: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0x5E02) { NavigationButtons(onBack, onNext, modifier ?: Modifier) }

    /** A redeemed reward and its code. */
    fun RedeemViewScreen(data: RedeemViewData?, modifier: Modifier?, onBack: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0x5E03) {
            NavigationButtons(onBack, null, modifier ?: Modifier) {
                // The name and code show only when data is non-null; otherwise only the buttons
                // render.
                data?.let {
                    Text(it.name)
                    Text(it.code)
                }
            }
        }

    fun ExerciseValidatedScreen(onBack: () -> Unit, model: ExerciseModel, modifier: Modifier?, onNext: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0x5E04) { NavigationButtons(onBack, onNext, modifier ?: Modifier) { Text(model.name) } }
}
