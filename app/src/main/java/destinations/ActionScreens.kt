package destinations

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import common.NavigationButtons
import common.bridge

/** Screens of the navigation destinations, called with an explicit composer: back, and the destination's action. */
object ActionScreens {
    fun BackNavigationScreen(onBack: () -> Unit, onNext: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0xAF01) { NavigationButtons(onBack, onNext, modifier ?: Modifier) }

    fun HandlerScreen(modifier: Modifier?, onBack: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0xAF02) { NavigationButtons(onBack, null, modifier ?: Modifier) }
}
