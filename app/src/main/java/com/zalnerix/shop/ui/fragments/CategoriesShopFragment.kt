package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shop.categories.CategoryFlowCollector
import app.shop.categories.CategoryProductsLoader
import app.shop.categories.FragmentArgumentsLambda
import app.shop.categories.SearchCategoryProductsLoader
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.shop.Category
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import shop.OrderBy
import viewmodel.DetailViewModel

/** What the products are chosen by: a category, an order and filter keys. */
data class CategorySelected(val category: Category? = null, val orderBy: OrderBy? = null, val filters: Map<Int, Any?>? = null)

/** The shop tab: the categories, a search field and the product pages of the selected category or search. */
class CategoriesShopFragment : Fragment(R.layout.fragment_categories_shop) {
    @Suppress("UNCHECKED_CAST")
    val viewModel: DetailViewModel by viewModel(ownerProducer = FragmentArgumentsLambda(0, this) as () -> ViewModelStoreOwner)
    var categorySelected = CategorySelected()
    var productsAdapter: ProductsAdapter? = null
    private var loading: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The product's detail screen is not part of this app: a click opens nothing.
        val adapter = ProductsAdapter {}
        productsAdapter = adapter
        ViewCompat.requireViewById<RecyclerView>(view, R.id.rv_shop_products).let {
            it.layoutManager = GridLayoutManager(view.context, 2)
            it.adapter = adapter
        }
        ViewCompat.requireViewById<EditText>(view, R.id.et_shop_search).setOnEditorActionListener { field, _, _ ->
            load { SearchCategoryProductsLoader(this, field.text.toString()).load() }
            true
        }
        viewLifecycleOwner.lifecycleScope.launch {
            launch { CategoryFlowCollector(this@CategoriesShopFragment).collect() }
            val chips = ViewCompat.requireViewById<LinearLayout>(view, R.id.ll_shop_categories)
            for (category in viewModel.repository.categories()) {
                chips.addView(Button(view.context).apply {
                    text = category.name
                    setOnClickListener { selectCategory(category) }
                })
            }
        }
        load { CategoryProductsLoader(this).load() }
    }

    fun selectCategory(category: Category) {
        categorySelected = categorySelected.copy(category = category)
        load { CategoryProductsLoader(this).load() }
    }

    /** Called when a refresh has finished: no products shows the empty text. */
    fun onLoadStatesChanged(@Suppress("UNUSED_PARAMETER") states: CombinedLoadStates) {
        view?.findViewById<View>(R.id.tv_shop_empty)?.isVisible = productsAdapter?.itemCount == 0
    }

    /** Loads one source of pages at a time: a new load stops the last one. */
    private fun load(block: suspend () -> Unit) {
        loading?.cancel()
        loading = viewLifecycleOwner.lifecycleScope.launch { block() }
    }

    override fun onDestroyView() {
        productsAdapter = null
        super.onDestroyView()
    }
}
