package bg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** Renamed Compose runtime helpers. */
object G_2 {
    fun l(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

    /** painterResource, called with an explicit composer. */
    fun v(id: Int, composer: Composer): Painter =
        composableLambdaInstance(0x6206, true, @Composable { painterResource(id) }).invoke(composer, 0) as Painter
}
