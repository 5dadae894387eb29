package history

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import paging.LoadMoreState
import kotlin.coroutines.Continuation

/** One entry of the member's history. */
data class HistoryItem(val id: String, val title: String, val date: String)

/** The member's history, one page of [pageSize] entries at a time from [offset]. */
class HistoryViewModel(val api: ApiClient) : ViewModel() {
    val items = MutableStateFlow<List<HistoryItem>>(emptyList())
    val loadMoreState = mutableStateOf(LoadMoreState.SHOW_MORE)
    var offset = 0
    val pageSize = 20
}

/** Loads the page at the view model's offset: [refresh] replaces the list, otherwise the page is appended; a full page leaves "load more" shown. */
class LoadHistoryJob(
    private val viewModel: HistoryViewModel,
    private val refresh: Boolean,
    filter: String?,
    date: String?,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val page = viewModel.api.get("history?offset=${viewModel.offset}&limit=${viewModel.pageSize}", Array<HistoryItem>::class.java)
        if (page == null) {
            viewModel.loadMoreState.value = LoadMoreState.SHOW_MORE
            return
        }
        viewModel.items.value = (if (refresh) emptyList() else viewModel.items.value) + page
        viewModel.loadMoreState.value = if (page.size == viewModel.pageSize) LoadMoreState.SHOW_MORE else LoadMoreState.HIDDEN
    }
}
