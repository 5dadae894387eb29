package destinations

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import common.NavigationButtons
import common.bridge

/** Screens of the navigation destinations, called with an explicit composer: back, and the destination's action. */
object CallbackScreens {
    fun BackActionScreen(onBack: () -> Unit, onNext: () -> Unit, composer: Composer, changed: Int) =
        bridge(composer, 0x1601) { NavigationButtons(onBack, onNext) }

    fun CallbackScreen(modifier: Modifier?, onBack: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0x1602) { NavigationButtons(onBack, null, modifier ?: Modifier) }
}
