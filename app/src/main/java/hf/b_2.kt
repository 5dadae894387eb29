package hf

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import content.ContentItem

/** Renamed helper of the app's screens, called with an explicit composer. */
object b_2 {
    /** A block of content: its title over the content drawn with it. */
    fun z(modifier: Modifier, item: ContentItem, containerColor: Long, contentColor: Long, content: (Composer, Int) -> Unit, composer: Composer, changed: Int, mask: Int) {
        composableLambdaInstance(0xBF02, true, @Composable {
            Column(modifier) {
                Text(item.title)
                content(currentComposer, 0)
            }
        }).invoke(composer, 0)
    }
}
