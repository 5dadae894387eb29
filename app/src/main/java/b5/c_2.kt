package b5

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

/** Renamed helpers of the app's screens, called with an explicit composer. */
object c_2 {
    /** Sets a flag held in state. */
    fun I(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    /** A media block: its address over the content drawn with it. */
    fun s(modifier: Modifier, uri: Uri, content: (Composer, Int) -> Unit, containerColor: Long, contentColor: Long, composer: Composer, changed: Int, mask: Int) {
        composableLambdaInstance(0xB5C5, true, @Composable {
            Column(modifier) {
                Text(uri.toString())
                content(currentComposer, 0)
            }
        }).invoke(composer, 0)
    }
}
