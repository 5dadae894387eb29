package app.ui.scrollbar

import androidx.compose.foundation.lazy.LazyListState

/** The scroll position of a list with a scrollbar. */
class ScrollbarState(val listState: LazyListState = LazyListState())
