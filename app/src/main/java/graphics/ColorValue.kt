package graphics

import androidx.compose.ui.graphics.Color

/** Boxes a packed colour value as a Compose Color, for Java callers. */
object ColorValue {
    @JvmStatic fun of(value: Long): Any = Color(value.toULong())
}
