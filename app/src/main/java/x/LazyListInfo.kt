package x

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo

typealias y_2 = LazyListLayoutInfo
typealias z_2 = LazyListItemInfo

/** visibleItemsInfo, renamed. */
val y_2.g get() = visibleItemsInfo

/** offset, renamed. */
val z_2.m get() = offset
