/*
 * Opens the shop tab inside HomeActivity as the app does. MainActivity's started intent builds the
 * home, the test waits for its tabs, sends NAV_TO_SHOP and waits for the first products, all in
 * openShop before each test. productsAdapter holds the products. Tests scroll to load more, tap a
 * category chip to reload by category and search through the editor action, then check items with
 * peek() and the bound rows.
 */
package com.zalnerix.shop

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.shop.ShopEventHandler
import com.Zaltalin.TgApp.MainActivity
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.home.HomeActivity
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import databinding.ItemShopProductBinding
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer
import testing.waitUntil

/** The shop tab, opened from the home as NAV_TO_SHOP opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CategoriesShopFragmentTest {
    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * Looked up on every use, because the fragment exists only after the shop has been navigated
     * to.
     */
    private val shop get() = controller.get().supportFragmentManager.findFragmentById(R.id.shop_container) as CategoriesShopFragment
    private val products get() = view<RecyclerView>(R.id.rv_shop_products)

    /**
     * Non-null assertion after findViewById, so a missing id fails here rather than later.
     */
    private fun <T : View> view(id: Int): T = shop.requireView().findViewById<T>(id)!!

    @Before
    fun openShop() {
        BackendServer.start()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // Waits for a HomeUiState that already has tabs before sending the shop broadcast.
        waitUntil { controller.get().viewModel.uiState.value.let { it is app.home.HomeUiState && it.data.isNotEmpty() } }
        context.sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_SHOP"))
        // runCatching treats a shop fragment or adapter that does not exist yet as not ready,
        // instead of failing the wait.
        waitUntil { runCatching { shop.productsAdapter!!.itemCount > 0 }.getOrDefault(false) }
    }

    @After
    fun tearDown() {
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /**
     * Wraps the view holder bound at position. The view holder is null until the RecyclerView has
     * laid out that row, which the non-null assertion turns into a failure.
     */
    private fun row(position: Int) = ItemShopProductBinding(products.findViewHolderForAdapterPosition(position)!!.itemView)

    @Test
    fun pagesProductsByPriceAndCategory() {
        // 72 products in the first load. Scrolling to the last of them makes the adapter load
        // more, 83 in all.
        assertEquals(72, shop.productsAdapter!!.itemCount)
        assertEquals("10.0", row(0).tvPrice.text.toString())
        // Product images are requested from BackendServer under /images/.
        assertTrue(BackendServer.requests.any { it.startsWith("GET /images/") })
        products.scrollToPosition(71)
        waitUntil { shop.productsAdapter!!.itemCount == 83 }

        val chips = view<LinearLayout>(R.id.ll_shop_categories)
        // The second chip selects a category with three products, returned in the order checked
        // below.
        waitUntil { chips.childCount == 2 }
        (chips.getChildAt(1) as Button).performClick()
        waitUntil { shop.productsAdapter!!.itemCount == 3 }
        assertEquals(listOf("Creatina", "Proteína", "Barrita"), (0..2).map { shop.productsAdapter!!.peek(it)!!.name })
        waitUntil { products.findViewHolderForAdapterPosition(2) != null }
        // Row 1 shows a price before discount and row 2 an empty price, so both cases of the row's
        // price binding are covered.
        assertEquals("35.0", row(1).tvPriceBeforeDiscount.text.toString())
        assertEquals("", row(2).tvPrice.text.toString())
        val clicked = mutableListOf<Product>()
        // Applies ShopEventHandler to row 0's binding with a recording callback. The click on the
        // row's root must then pass peek(0) to it exactly once.
        ShopEventHandler(shop.productsAdapter!!.peek(0), 10, { it: Product -> clicked += it }).invoke(row(0))
        row(0).root.performClick()
        assertEquals(listOf(shop.productsAdapter!!.peek(0)), clicked)
    }

    @Test
    fun searchPagesResultsOrShowsNone() {
        val search = view<EditText>(R.id.et_shop_search)
        search.setText("camiseta 1")
        // The query runs on the editor's search action; "camiseta 1" matches 11 products.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { shop.productsAdapter!!.itemCount == 11 }
        val empty = view<TextView>(R.id.tv_shop_empty)
        assertFalse(empty.visibility == View.VISIBLE)
        search.setText("zzz")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A query with no match shows tv_shop_empty and leaves the adapter empty.
        waitUntil { empty.visibility == View.VISIBLE }
        assertEquals(0, shop.productsAdapter!!.itemCount)
    }
}
