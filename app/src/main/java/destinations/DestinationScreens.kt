/*
 * Holds destination screens for callers that pass the Composer and change flags themselves. Each
 * screen wraps its body in bridge with its own key and lays it out through NavigationButtons,
 * which takes a back callback, an optional second action and optional content. Screens that need
 * services get them through Koin: RegisterScreen takes a view model and VirtualClassDetailsScreen
 * an injected palette. A null modifier falls back to the plain Modifier. Nullable data only drops
 * the parts built from it.
 */
package destinations

import signup.RegisterData
import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.currentComposer
import app.ui.shop.RedeemProductContent
import ui.composeLambdas.EmptyCallbackLambda
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.actions.ActionCallback
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.redeem.RewardRedeemProduct
import common.NavigationButtons
import common.bridge
import customapp.ColorsPalette
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import signup.CenterPickerViewModel

/** Screens of the navigation destinations, called with an explicit composer. */
object DestinationScreens {
    fun NavigationPairScreen(onFirst: () -> Unit, onSecond: () -> Unit, composer: Composer, changed: Int) =
        bridge(composer, 0x9601) { NavigationButtons(onFirst, onSecond) }

    /** A virtual class: its title, and joining opens its stream or meeting. */
    fun VirtualClassDetailsScreen(onBack: () -> Unit, video: Video, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0x9602) {
            // The context is read during composition, where LocalContext is available, and
            // captured for the click callback, which runs outside composition.
            val context = LocalContext.current
            val palette = koinInject<ColorsPalette>()
            // Joining builds a LinkOpener from the context and palette on each click and hands it
            // video.url.
            NavigationButtons(onBack, { LinkOpener(context, palette, 1)(video.url) }, modifier ?: Modifier) { Text(video.title) }
        }

    /** The centre picker of a sign-up: continue takes the chosen centre on to the next step. */
    fun RegisterScreen(
        data: RegisterData?, onBack: () -> Unit, onNavigateSignUp: (String, CenterRegisterInfo, String) -> Any,
        modifier: Modifier?, composer: Composer, changed: Int, mask: Int,
    ) = bridge(composer, 0x9603) {
        // Koin scopes the view model to the current owner, so the same instance survives
        // recomposition.
        val viewModel = koinViewModel<CenterPickerViewModel>()
        val state by viewModel.uiState.collectAsState()
        // Keyed on data, so registerData is written once for each distinct data value, not on
        // every recomposition.
        LaunchedEffect(data) { viewModel.registerData = data }
        // Each click builds an ActionCallback from the view model, a numeric code and the host
        // callback, then invokes it at once; nothing is remembered between clicks.
        NavigationButtons({ ActionCallback(viewModel, 14, onBack)() }, { ActionCallback(viewModel, 13, onNavigateSignUp)() }, modifier ?: Modifier) {
            data?.let { Text(it.email) }
            // Lists every centre. Only the row equal to selectedCenter gets the check-mark prefix:
            // after selecting the second of three centres, rows read "A", "✓ B", "C". Tapping a
            // row calls select on the view model.
            state.centers.forEach { center ->
                Text((if (center == state.selectedCenter) "✓ " else "") + center.name, Modifier.clickable { viewModel.select(center) })
            }
            // The loading and error checks are independent, so both texts show when both flags are
            // set.
            if (state.isLoading) Text(stringResource(R.string.loading))
            if (state.isError) Text(stringResource(R.string.register_center_error))
        }
    }

    /** A reward product, its cost and the member's points, over the redeem button. */
    fun RewardProductScreen(currentPoints: Int, product: RewardRedeemProduct?, modifier: Modifier?, onBack: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0x9604) {
            NavigationButtons(onBack, null, modifier ?: Modifier) {
                // currentPoints fills the format argument of R.string.current_points.
                Text(stringResource(R.string.current_points, currentPoints))
                product?.let {
                    Text(it.name)
                    Text(stringResource(R.string.reward_points, it.points))
                    val colors = MaterialTheme.colors
                    // The theme's primary and onPrimary colours go in as raw Long values. The
                    // content is invoked directly on currentComposer, inside the product branch,
                    // so nothing renders when product is null.
                    RedeemProductContent(currentPoints, it, colors.primary.value.toLong(), colors.onPrimary.value.toLong(), EmptyCallbackLambda.EMPTY)(currentComposer, 0)
                }
            }
        }

    /** The member's referral code, and its QR code's link. */
    fun ReferralScreen(onBack: () -> Unit, data: ReferralData?, composer: Composer, changed: Int) =
        bridge(composer, 0x9605) {
            val context = LocalContext.current
            NavigationButtons(onBack, null) {
                data?.let { Text(it.code) }
                // The link button is built even when data is null, in which case null is passed to
                // ActionCallback; only the code text depends on data.
                TextButton({ ActionCallback(data, 22, context)() }) { Text(stringResource(R.string.open_link)) }
            }
        }

    fun ExerciseDetailScreen(idExercise: String, titleExercise: String, modifier: Modifier?, onBack: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0x9606) { NavigationButtons(onBack, null, modifier ?: Modifier) { Text(titleExercise) } }
}
