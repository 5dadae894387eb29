package common

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R

/** The app's button, in the colours its callers pass as packed Compose colours. */
@Composable
fun AppButton(
    text: String,
    containerColor: Long,
    contentColor: Long,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: Painter? = null,
) {
    Button(
        onClick, modifier, enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong())),
    ) {
        icon?.let { Icon(it, contentDescription = null) }
        Text(text)
    }
}

/** The app's button, for code that holds an explicit composer; [defaults] marks the arguments left out: 1 modifier, 4 icon, 8 enabled (left out, it is enabled). */
fun AppButton(
    changed: Int, defaults: Int, containerColor: Long, contentColor: Long, composer: Composer,
    modifier: Modifier?, icon: Painter?, text: String, onClick: () -> Any?, enabled: Boolean,
) {
    composableLambdaInstance(-1129046203, true, @Composable {
        AppButton(text, containerColor, contentColor, { onClick() }, modifier ?: Modifier, enabled || defaults and 8 != 0, icon)
    }).invoke(composer, changed)
}

/** The app's button with the continue label, for code that holds an explicit composer; [mask] bit 1 leaves it enabled. */
fun ContinueButton(enabled: Boolean, containerColor: Long, contentColor: Long, onClick: () -> Unit, composer: Composer, changed: Int, mask: Int) {
    bridge(composer, 0x7F0200) {
        AppButton(stringResource(R.string.action_continue), containerColor, contentColor, onClick, enabled = enabled || mask and 1 != 0)
    }
}

/** The footer of a filter: clear (enabled while something is selected) and apply (busy while loading). */
fun FilterFooter(
    modifier: Modifier?, clearText: String, clearEnabled: Boolean, clearModifier: Modifier?, onClear: () -> Unit,
    applyText: String, applyModifier: Modifier?, isLoading: Boolean, containerColor: Long, contentColor: Long,
    onApply: () -> Unit, fillWidth: Boolean, composer: Composer, changed: Int, changed1: Int, mask: Int,
) {
    bridge(composer, 0xB5C0) {
        Row(modifier ?: Modifier) {
            AppButton(clearText, containerColor, contentColor, onClear, clearModifier ?: Modifier, clearEnabled)
            AppButton(if (isLoading) stringResource(R.string.loading) else applyText, containerColor, contentColor, onApply, applyModifier ?: Modifier, !isLoading)
        }
    }
}
