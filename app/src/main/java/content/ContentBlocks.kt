package content

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

// The app's blocks of content, for code that holds an explicit composer.

/** A block of content: its title over the content drawn with it. */
fun ContentBlock(modifier: Modifier, item: ContentItem, containerColor: Long, contentColor: Long, content: (Composer, Int) -> Unit, composer: Composer, changed: Int, mask: Int) {
    composableLambdaInstance(0xBF02, true, @Composable {
        Column(modifier) {
            Text(item.title)
            content(currentComposer, 0)
        }
    }).invoke(composer, 0)
}

/** A media block: its address over the content drawn with it. */
fun MediaBlock(modifier: Modifier, uri: Uri, content: (Composer, Int) -> Unit, containerColor: Long, contentColor: Long, composer: Composer, changed: Int, mask: Int) {
    composableLambdaInstance(0xB5C5, true, @Composable {
        Column(modifier) {
            Text(uri.toString())
            content(currentComposer, 0)
        }
    }).invoke(composer, 0)
}

/** A titled block: the pair's title and subtitle over the content drawn with it. */
fun TitledBlock(key: Any?, content: (Composer, Int) -> Unit, containerColor: Long, contentColor: Long, texts: Pair<*, *>, composer: Composer, changed: Int, mask: Int) {
    composableLambdaInstance(0xD5A2, true, @Composable {
        Column {
            Text("${texts.first}")
            Text("${texts.second}")
            content(currentComposer, 0)
        }
    }).invoke(composer, 0)
}
