package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The app's body text. */
fun regularTextStyle() = TextStyle(fontSize = 14.sp)
