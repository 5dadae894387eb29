/*
 * Builds the nav center screen from a layout whose ComposeView hosts NavCenterEntry, fed by
 * NavCenterViewModel's viewState. The ViewModel is resolved lazily through a Koin scope read at
 * construction and producers tied to this fragment. onCreateView inflates the layout, checks for
 * the compose view, stores a NavCenterBinding and returns its root.
 */
package com.zalnerix.center.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.viewbinding.ViewBindings
import bindings.NavCenterBinding
import com.zalnerix.center.R
import org.koin.core.scope.Scope
import fragmentvm.FragmentFactoryProducer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import producers.OwnerStoreProducer
import viewmodel.NavCenterViewModel

class NavCenterFragment : Fragment() {
    /**
     * This is assigned only in onCreateView, so any read before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NavCenterBinding

    val viewModel: Lazy<NavCenterViewModel>

    init {
        val ownerProducer = { this }
        @OptIn(KoinInternalApi::class) val scope: Scope = getKoinScope()
        val factoryProducer = FragmentFactoryProducer(ownerProducer, null, scope, 1)
        viewModel = createViewModelLazy(
            NavCenterViewModel::class,
            OwnerStoreProducer(ownerProducer, 18),
            factoryProducer = factoryProducer
        )
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent. Its root becomes the view that onCreateView returns.
        val view = layoutInflater.inflate(R.layout.nav_center_fragment, null, false)
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.nav_center_compose)
        // A layout without nav_center_compose fails here with an exception that names the
        // resource, instead of returning a view with nothing composed.
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(R.id.nav_center_compose)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
        binding = NavCenterBinding(1, composeView, view as ConstraintLayout)
        // viewModel.value is first read when this content composes, which creates the ViewModel.
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
        composeView.setContent { NavCenterEntry(state = viewModel.value.viewState.collectAsStateWithLifecycle().value) }
        // Both branches return binding.root cast to ConstraintLayout, so the result is the same
        // for any type.
        return when (binding.type) {
            1 -> (binding.root as ConstraintLayout)
            else -> (binding.root as ConstraintLayout)
        }
    }
}
