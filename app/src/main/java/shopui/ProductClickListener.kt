package shopui

import android.view.View
import com.zalnerix.common.entities.api.shop.Product

/** Passes [product] to [onClick] when its row is clicked. */
class ProductClickListener(private val onClick: (Product) -> Unit, private val product: Product, val variant: Int) : View.OnClickListener {
    override fun onClick(view: View) = onClick(product)
}

/** The content type of product grid cells: none, as items() gives by default. */
class ProductContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

    companion object {
        @JvmField val INSTANCE = ProductContentType()
    }
}
