package common

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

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
