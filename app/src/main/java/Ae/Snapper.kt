package Ae

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/** Snapper's LazyListSnapperLayoutInfo, renamed: the list's state [a] and the snap offset [b] of an item. */
class b_2(val a: LazyListState, val b: (b_2, c_2) -> Int)

/** Snapper's LazyListSnapperLayoutItemInfo, renamed: the list's item [a]. */
class c_2(val a: LazyListItemInfo)

object a_2 {
    val z = ::c_2
}

/** LazyListState.layoutInfo, renamed. */
fun LazyListState.j() = layoutInfo
