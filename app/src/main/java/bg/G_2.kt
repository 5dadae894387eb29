package bg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** Renamed Compose helper: painterResource, called with an explicit composer. */
object G_2 {
    fun v(id: Int, composer: Composer): Painter =
        composableLambdaInstance(0x6206, true, @Composable { painterResource(id) }).invoke(composer, 0) as Painter
}
