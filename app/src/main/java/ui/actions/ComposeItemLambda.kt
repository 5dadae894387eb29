/*
 * Renders one fixed piece of lazy-list content chosen by an integer index. Each instance keeps its
 * index for its whole life, and invoking it with a LazyItemScope goes straight to renderItem.
 * renderItem emits either a fixed-size spacer or a full-width centered error message. The
 * companion object creates one shared instance for each index from 0 to 5, so callers can reuse
 * them instead of building new ones.
 */
package ui.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalnerix.R
import theme.regularTextStyle

internal class ComposeItemLambda(
    private val caseIndex: Int,
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        renderItem(itemScope)
    }

    @Composable
    fun renderItem(
        itemScope: LazyItemScope,
    ) {
        // Indices 0 and 1 give the same 16dp horizontal spacer, and index 2 gives a 16dp vertical
        // one. Any index not listed, such as 5 or -1, falls to the 24dp vertical spacer.
        when (caseIndex) {
            0 -> {
                Spacer(modifier = Modifier.width(16.dp))
            }
            1 -> {
                Spacer(modifier = Modifier.width(16.dp))
            }
            2 -> {
                Spacer(modifier = Modifier.height(16.dp))
            }
            3 -> {
                // The row spans the full width and adds 24dp above and below the message, so the
                // message takes more height than the text alone.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 24.dp,
                            bottom = 24.dp,
                        ),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The colour from message_text replaces only the colour of the regular text
                    // style and keeps its other attributes.
                    Text(
                        text = stringResource(R.string.str_error_session),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = regularTextStyle().copy(color = colorResource(R.color.message_text)),
                    )
                }
            }
            4 -> {
                Spacer(modifier = Modifier.height(52.dp))
            }
            else -> {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * Index 5 has no branch of its own, so mediumHeightSpacer renders the else case: a 24dp
     * vertical spacer.
     */
    companion object {
        val smallWidthSpacer = ComposeItemLambda(0)
        val itemWidthSpacer = ComposeItemLambda(1)
        val smallHeightSpacer = ComposeItemLambda(2)
        val centeredMessage = ComposeItemLambda(3)
        val largeHeightSpacer = ComposeItemLambda(4)
        val mediumHeightSpacer = ComposeItemLambda(5)
    }
}
