/*
 * Renders one cell of a lazy product grid. The item at the given index is shown as its name, and a
 * click on that text passes the product to onClick.
 */
package productgrid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.zalnerix.common.entities.api.shop.Product

/** The grid cell of the product at the given index; a click hands it to [onClick]. */
class ProductGridItemContent(val variant: Int, private val products: List<Any?>, private val onClick: (Any?) -> Unit) :
    (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Every item must be a Product or this cast throws, and the index must lie within the
        // list.
        val product = products[index] as Product
        composableLambdaInstance(699646207, true, @Composable {
            // A product with a null name shows as empty text.
            Text(product.name.orEmpty(), Modifier.clickable { onClick(product) })
        }).invoke(composer, 0)
    }
}
