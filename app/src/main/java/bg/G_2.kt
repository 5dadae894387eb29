package bg

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** Renamed Compose runtime helpers. */
object G_2 {
    fun l(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}
