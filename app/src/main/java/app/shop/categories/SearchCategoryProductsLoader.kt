/*
 * Pages search results for one fixed query from the shop search endpoint into the category
 * fragment, suspending while the flow is collected; the cached flow lives in the detail view
 * model's scope.
 */
package app.shop.categories

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.Zaltalin.TgApp.R
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import shop.data.SearchProductsPagingSource
import util.getBaseUrl

/**
 * Pages search results for one fixed query into the same fragment.
 */
class SearchCategoryProductsLoader(private val fragment: CategoriesShopFragment, private val query: String) {
    suspend fun load() {
        val categoryId = fragment.categorySelected.category?.id
        // Each paging source that the factory builds, including rebuilt ones, reuses this same
        // query.
        val searchString = query
        val detailVm = fragment.viewModel
        // One repository supplies the context used to build the URL and also serves every paging
        // source.
        val repository = detailVm.repository
        val context: Context = repository.context
        val url = getBaseUrl(context, R.string.api_base_url) + context.getString(R.string.shop_search_path)
        // Pages of 20. The collector gets mode 1, while category loading uses 0.
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { SearchProductsPagingSource(url, repository, searchString) }
        ).flow.cachedIn(detailVm.viewModelScope).collect(ProductsCollector(fragment, 1))
    }
}
