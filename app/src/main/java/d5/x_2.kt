package d5

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Renamed helpers of the app's screens, called with an explicit composer. */
object x_2 {
    /** Sets a flag held in state. */
    fun N(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    /** A titled block: the pair's title and subtitle over the content drawn with it. */
    fun r(key: Any?, content: (Composer, Int) -> Unit, containerColor: Long, contentColor: Long, texts: Pair<*, *>, composer: Composer, changed: Int, mask: Int) {
        composableLambdaInstance(0xD5A2, true, @Composable {
            Column {
                Text("${texts.first}")
                Text("${texts.second}")
                content(currentComposer, 0)
            }
        }).invoke(composer, 0)
    }
}
