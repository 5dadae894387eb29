/*
 * Fetches the shop's product pages and category list from the backend.
 */
package repositories

import android.content.Context
import api.ApiClient
import com.zalnerix.common.entities.api.shop.Category
import com.zalnerix.common.entities.api.shop.ProductsPage

/** The shop's catalogue on the backend. */
class ShopRepository(val context: Context, private val api: ApiClient) {
    suspend fun products(url: String): ProductsPage? = api.getUrl(url, ProductsPage::class.java)

    /**
     * When the call yields null, the result is an empty list rather than null.
     */
    suspend fun categories(): List<Category> = api.get("shop/categories", Array<Category>::class.java)?.toList().orEmpty()
}
