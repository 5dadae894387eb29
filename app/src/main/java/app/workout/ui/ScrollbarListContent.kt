/*
 * Fills a lazy list with one row per string in items and lets kind choose the row style. Kind 0
 * renders SeriesItemContent rows tagged by IndexedContentType. Kinds 1 and 2, and every other
 * value, render EnumerationItemContent rows tagged by SafeIndexKeyFunction with the volume,
 * intensity or effort content type. Every row style receives the same click callback,
 * selected-value state and edit state, so a click on any row reports through one path. Rows get no
 * key, so the lazy list identifies them by position.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.lazy.IndexedContentType
import app.ui.lists.SafeIndexKeyFunction

// Content lambda for LazyColumnWithScrollbar
class ScrollbarListContent(
    private val items: List<String>,
    private val onSeriesClick: (String) -> Unit,
    private val selectedState: MutableState<String>,
    private val editState: MutableState<Boolean>,
    private val kind: Int
) : Function1<LazyListScope, Unit> {

    /**
     * An empty items list adds no rows in any branch, since count is items.size.
     */
    override operator fun invoke(scope: LazyListScope) {
        when (kind) {
            // Series rows: the composable lambda has a fixed key and is created as trackable,
            // wrapping a SeriesItemContent that reads items at the index the list supplies.
            0 -> {
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = IndexedContentType(items, 11),
                    itemContent = composableLambdaInstance(
                        -1091073711,
                        true,
                        SeriesItemContent(
                            items = items,
                            onSeriesClick = onSeriesClick,
                            selectedState = selectedState,
                            editState = editState
                        )
                    )
                )
            }
            // Volume rows pass enumeration kind 0, and the same list serves as both enumerations
            // and list.
            1 -> {
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = SafeIndexKeyFunction(3, items, ItemContentTypes.VOLUME),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        EnumerationItemContent(
                            enumerations = items,
                            onItemClick = onSeriesClick,
                            list = items,
                            selectedState = selectedState,
                            editState = editState,
                            kind = 0
                        )
                    )
                )
            }
            // Intensity rows are built the same way as volume rows, with the INTENSITY content
            // type and enumeration kind 1.
            2 -> {
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = SafeIndexKeyFunction(4, items, ItemContentTypes.INTENSITY),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        EnumerationItemContent(
                            enumerations = items,
                            onItemClick = onSeriesClick,
                            list = items,
                            selectedState = selectedState,
                            editState = editState,
                            kind = 1
                        )
                    )
                )
            }
            else -> {
                // Any kind above 2, or a negative one, lands here and draws effort rows with
                // enumeration kind 2. All three enumeration branches share one lambda key.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = SafeIndexKeyFunction(5, items, ItemContentTypes.EFFORT),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        EnumerationItemContent(
                            enumerations = items,
                            onItemClick = onSeriesClick,
                            list = items,
                            selectedState = selectedState,
                            editState = editState,
                            kind = 2
                        )
                    )
                )
            }
        }
    }
}
