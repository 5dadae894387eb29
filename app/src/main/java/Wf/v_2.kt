package Wf

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import common.AppButton

/** Renamed helpers: the app's button without a label of its own; mask bit 0 leaves it enabled. */
object v_2 {
    fun m0(enabled: Boolean, containerColor: Long, contentColor: Long, onClick: () -> Unit, composer: Composer, changed: Int, mask: Int) {
        composableLambdaInstance(0x7F0200, true, @Composable {
            AppButton(stringResource(R.string.action_continue), containerColor, contentColor, onClick, enabled = enabled || mask and 1 != 0)
        }).invoke(composer, 0)
    }
}
