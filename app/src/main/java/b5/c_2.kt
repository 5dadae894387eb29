package b5

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import common.AppButton

/** Renamed helpers of the app's screens, called with an explicit composer. */
object c_2 {
    /** Sets a flag held in state. */
    fun I(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    /** The footer of a filter: clear (enabled while something is selected) and apply (busy while loading). */
    fun o(
        modifier: Modifier?, clearText: String, clearEnabled: Boolean, clearModifier: Modifier?, onClear: () -> Unit,
        applyText: String, applyModifier: Modifier?, isLoading: Boolean, containerColor: Long, contentColor: Long,
        onApply: () -> Unit, fillWidth: Boolean, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) {
        composableLambdaInstance(0xB5C0, true, @Composable {
            Row(modifier ?: Modifier) {
                AppButton(clearText, containerColor, contentColor, onClear, clearModifier ?: Modifier, clearEnabled)
                AppButton(if (isLoading) stringResource(R.string.loading) else applyText, containerColor, contentColor, onApply, applyModifier ?: Modifier, !isLoading)
            }
        }).invoke(composer, 0)
    }

    /** A media block: its address over the content drawn with it. */
    fun s(modifier: Modifier, uri: Uri, content: (Composer, Int) -> Unit, containerColor: Long, contentColor: Long, composer: Composer, changed: Int, mask: Int) {
        composableLambdaInstance(0xB5C5, true, @Composable {
            Column(modifier) {
                Text(uri.toString())
                content(currentComposer, 0)
            }
        }).invoke(composer, 0)
    }
}
