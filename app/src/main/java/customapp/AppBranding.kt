/*
 * Wraps an ARGB brand colour, giving it as a Compose colour or RGB hex.
 */
package customapp

import androidx.compose.ui.graphics.Color

class AppBranding(val primaryColor: BrandColor)

class BrandColor(private val argb: Int) {
    fun composeColor() = Color(argb)

    fun hex() = String.format("#%06X", 0xFFFFFF and argb)
}
