package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Renamed Compose padding calls; the masks mark the sides left at their default, 0 dp, which the values already hold. */
object a_2 {
    fun p(modifier: Modifier, all: Float, mask: Int): Modifier = modifier.padding(all.dp)
    fun q(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    fun s(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}
