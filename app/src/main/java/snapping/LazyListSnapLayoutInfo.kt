package snapping

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/** A snapping list's layout, as Snapper's LazyListSnapperLayoutInfo: the list's state and each item's snap offset. */
class LazyListSnapLayoutInfo(val lazyListState: LazyListState, val snapOffsetForItem: (LazyListSnapLayoutInfo, LazyListSnapItemInfo) -> Int)

/** An item of a snapping list, as Snapper's LazyListSnapperLayoutItemInfo wraps it. */
class LazyListSnapItemInfo(val lazyListItem: LazyListItemInfo)
