package f0

import androidx.compose.ui.graphics.Color

object t_2 {
    val h = Color.White
}
