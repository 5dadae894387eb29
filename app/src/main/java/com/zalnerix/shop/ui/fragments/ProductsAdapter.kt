/*
 * Pages shop products into rows. Each row is bound through ShopEventHandler with its product and
 * the click callback, and SameProduct tells the differ which rows match.
 */
package com.zalnerix.shop.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.shop.ShopEventHandler
import com.zalnerix.common.entities.api.shop.Product
import databinding.ItemShopProductBinding

/** The shop's product rows; a click hands the row's product to [onClick]. */
class ProductsAdapter(private val onClick: (Product) -> Unit) : PagingDataAdapter<Product, ProductsAdapter.Holder>(SameProduct) {
    class Holder(val binding: ItemShopProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemShopProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * getItem can return null for a placeholder while paging, and that row is then left
         * unbound.
         */
        getItem(position)?.let { ShopEventHandler(it, 10, onClick).invoke(holder.binding) }
    }

    object SameProduct : DiffUtil.ItemCallback<Product>() {
        /**
         * Rows are matched by id and redrawn only when the products are not equal.
         */
        override fun areItemsTheSame(oldItem: Product, newItem: Product) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem == newItem
    }
}
