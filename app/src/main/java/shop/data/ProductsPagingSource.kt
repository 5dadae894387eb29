/*
 * Pages shop products by offset. Subclasses build the query, and load appends the offset and limit
 * to it, fetches that page, and stops once a page comes back shorter than requested.
 */
package shop.data

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zalnerix.common.entities.api.shop.Product
import repositories.ShopRepository
import shop.OrderBy
import java.io.IOException

/** Pages products from [query] by offset; a short page is the last one. */
abstract class ProductsPagingSource(private val repository: ShopRepository) : PagingSource<Int, Product>() {
    abstract val query: String

    /**
     * Because there is no refresh key, a refresh always starts again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Product>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        val offset = params.key ?: 0
        // A null page or a null product list becomes a LoadResult.Error.
        val products = repository.products("$query&offset=$offset&limit=${params.loadSize}")?.products
            ?: return LoadResult.Error(IOException("products unavailable"))
        // For example, offset 40 with a loadSize of 20 gives a next key of 60 when 20 products
        // return, while 12 products end paging. With no previous key, paging only moves forward.
        return LoadResult.Page(products, null, if (products.size < params.loadSize) null else offset + products.size)
    }
}

/** A category's products, or those of the filter keys, in [orderBy]. */
class CategoryProductsPagingSource(url: String, repository: ShopRepository, orderBy: OrderBy, ids: ArrayList<Int>?) :
    ProductsPagingSource(repository) {
    /**
     * For example, ids [3, 7] append "&ids=3,7", null ids append nothing, and an empty list still
     * appends "&ids=".
     */
    override val query = "$url?orderBy=$orderBy" + ids?.joinToString(",", "&ids=").orEmpty()
}

class SearchProductsPagingSource(url: String, repository: ShopRepository, search: String) : ProductsPagingSource(repository) {
    /**
     * The search text is URL-encoded so that characters such as & stay inside the query value.
     */
    override val query = "$url?query=" + Uri.encode(search)
}
