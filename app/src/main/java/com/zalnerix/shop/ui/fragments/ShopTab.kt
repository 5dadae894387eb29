/*
 * Embeds CategoriesShopFragment in Compose. The AndroidView factory creates a container and
 * commits the fragment into it, and onRelease removes the fragment when the view leaves
 * composition.
 */
package com.zalnerix.shop.ui.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import com.Zaltalin.TgApp.R

/** The shop tab: hosts CategoriesShopFragment while the tab is shown. */
@Composable
fun ShopTab() {
    AndroidView(
        factory = { context ->
            FragmentContainerView(context).apply {
                // The id has to be set before the replace call, because replace targets that id.
                id = R.id.shop_container
                (context as FragmentActivity).supportFragmentManager.commit { replace(id, CategoriesShopFragment()) }
            }
        },
        Modifier.fillMaxSize(),
        onRelease = { view ->
            val fragments = (view.context as FragmentActivity).supportFragmentManager
            fragments.findFragmentById(view.id)?.let { fragments.commit(allowStateLoss = true) { remove(it) } }
        },
    )
}
