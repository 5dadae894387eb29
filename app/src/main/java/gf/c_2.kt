package gf

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import common.AppButton

/** Renamed helpers: the app's primary button, called with an explicit composer. */
object c_2 {
    @JvmStatic
    fun W(changed: Int, mask: Int, containerColor: Long, contentColor: Long, composer: Composer, modifier: Modifier?, text: String, onClick: () -> Unit, enabled: Boolean) {
        composableLambdaInstance(0x6C2057, true, @Composable {
            AppButton(text, containerColor, contentColor, onClick, modifier ?: Modifier, enabled)
        }).invoke(composer, 0)
    }
}
