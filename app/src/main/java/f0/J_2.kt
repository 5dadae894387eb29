package f0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Renamed Compose UI name: RectangleShape. */
object J_2 {
    val a: Shape = RectangleShape
}
