package app.shop.categories

import androidx.paging.PagingData
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import kotlinx.coroutines.flow.FlowCollector

/** Hands each product page to the fragment's adapter; [source] is 0 for a category, 1 for a search. */
class ProductsCollector(private val fragment: CategoriesShopFragment, val source: Int) : FlowCollector<PagingData<Product>> {
    override suspend fun emit(value: PagingData<Product>) {
        fragment.productsAdapter?.submitData(fragment.viewLifecycleOwner.lifecycle, value)
    }
}
