/*
 * Builds a paging flow of shop products for the fragment's selected category and collects it into
 * ProductsCollector. The request URL joins the API base URL and the products path. Sorting
 * defaults to price ascending. The item ids come from the filter keys, or else from the single
 * category id.
 */
package app.shop.categories

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.Zaltalin.TgApp.R
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import shop.OrderBy
import shop.data.CategoryProductsPagingSource
import util.getBaseUrl
import viewmodel.DetailViewModel

class CategoryProductsLoader(private val fragment: CategoriesShopFragment) {
    /**
     * Suspends for as long as the paging flow is collected.
     */
    suspend fun load() {
        val categoryId = fragment.categorySelected.category?.id
        val detailVm = fragment.viewModel
        collectProducts(detailVm)
    }
    private suspend fun collectProducts(detailViewModel: DetailViewModel) {
        val ascendantMode = fragment.categorySelected.orderBy ?: OrderBy.PRICE_ASCENDING
        val itemIds = getItemsIds()
        val repository = detailViewModel.repository
        val context: Context = repository.context
        val url = getBaseUrl(context, R.string.api_base_url) + context.getString(R.string.shop_products_path)
        // The factory is called again each time paging is invalidated, so each source gets the
        // values captured here.
        Pager(
            config = PagingConfig(pageSize = 24),
            pagingSourceFactory = { CategoryProductsPagingSource(url, repository, ascendantMode, itemIds) }
        ).flow
            .cachedIn(detailViewModel.viewModelScope)
            .collect(ProductsCollector(fragment, 0))
    }

    private fun getItemsIds(): ArrayList<Int>? {
        val filters = fragment.categorySelected.filters
        // A non-null but empty filter map yields an empty list, not the category id; null filters
        // with a null category yield null. For example, filters keyed 3 and 7 give the list [3,
        // 7].
        return if (filters != null) {
            val ids = ArrayList<Int>(filters.size)
            for ((key, _) in filters) {
                ids.add(key)
            }
            ids
        } else {
            fragment.categorySelected.category?.let { arrayListOf(it.id) }
        }
    }
}
