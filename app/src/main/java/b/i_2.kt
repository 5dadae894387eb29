package b

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/** Renamed library helper: setContent. */
object i_2 {
    @JvmStatic fun a(activity: ComponentActivity, content: @Composable () -> Unit) = activity.setContent(content = content)
}
