/*
 * Collects the fragment's paging load states and passes each new refresh state that is NotLoading
 * to onLoadStatesChanged.
 */
package app.shop.categories

import androidx.paging.LoadState
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

class CategoryFlowCollector(private val fragment: CategoriesShopFragment) {
    suspend fun collect() {
        // If productsAdapter is null, the run block is skipped and collect returns at once.
        fragment.productsAdapter?.run {
            loadStateFlow
                .distinctUntilChangedBy(ValueExtractor)
                .filter { it.refresh is LoadState.NotLoading }
                .collectLatest { fragment.onLoadStatesChanged(it) }
        }
    }
}
