/*
 * Gives typed access to a shop product row's image, name, price and pre-discount price. The
 * constructor resolves all four at once and throws if the layout lacks any of the ids.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.Zaltalin.TgApp.R

/** View binding of item_shop_product: a shop product row. */
class ItemShopProductBinding(val root: View) {
    val ivShopProductImage: ImageView = ViewCompat.requireViewById(root, R.id.iv_shop_product_image)
    val tvName: TextView = ViewCompat.requireViewById(root, R.id.tv_name)
    val tvPrice: TextView = ViewCompat.requireViewById(root, R.id.tv_price)
    val tvPriceBeforeDiscount: TextView = ViewCompat.requireViewById(root, R.id.tv_price_before_discount)

    companion object {
        // With attach true and a non-null parent, inflate returns the parent, which then becomes
        // root; pass false to get the row itself as root.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemShopProductBinding(inflater.inflate(R.layout.item_shop_product, parent, attach))
    }
}
