package app.ui.buttons

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.linkTextStyle

/** The screen's main action. */
@Composable
fun PrimaryButton(modifier: Modifier, text: String, enabled: Boolean, backgroundColor: Color, contentColor: Color, onClick: () -> Unit) =
    Button(onClick, modifier, enabled, colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = contentColor)) { Text(text) }

/** A text link; a click hands on the clicked character's offset and the text. */
@Suppress("DEPRECATION")
@Composable
fun ActionLink(text: String, onAction: (Int, String) -> Unit) =
    ClickableText(AnnotatedString(text), style = linkTextStyle().copy(color = Color(0xFF1565C0))) { offset -> onAction(offset, text) }
