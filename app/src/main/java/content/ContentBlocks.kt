package content

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import common.bridge

// The app's blocks of content, for code that holds an explicit composer.

/** A block of content: its title over the content drawn with it. */
fun ContentBlock(modifier: Modifier, item: ContentItem, containerColor: Long, contentColor: Long, content: (Composer, Int) -> Unit, composer: Composer, changed: Int, mask: Int) {
    bridge(composer, 0xBF02) {
        Column(modifier) {
            Text(item.title)
            content(currentComposer, 0)
        }
    }
}

/** A media block: its address over the content drawn with it. */
fun MediaBlock(modifier: Modifier, uri: Uri, content: (Composer, Int) -> Unit, containerColor: Long, contentColor: Long, composer: Composer, changed: Int, mask: Int) {
    bridge(composer, 0xB5C5) {
        Column(modifier) {
            Text(uri.toString())
            content(currentComposer, 0)
        }
    }
}

/** A titled block: the pair's title and subtitle over the content drawn with it. */
fun TitledBlock(key: Any?, content: (Composer, Int) -> Unit, containerColor: Long, contentColor: Long, texts: Pair<*, *>, composer: Composer, changed: Int, mask: Int) {
    bridge(composer, 0xD5A2) {
        Column {
            Text("${texts.first}")
            Text("${texts.second}")
            content(currentComposer, 0)
        }
    }
}
