package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object d_2 {
    fun c(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)

    fun b(modifier: Modifier, mask: Int, unused: Int) = modifier.wrapContentHeight()
}
