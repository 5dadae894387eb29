/*
 * Shows the account selector as Compose content inside a ComposeView, driven by
 * AccountSelectorViewModel. The ViewModel is created lazily from a Koin scope read at
 * construction. Its viewState is collected with lifecycle awareness during composition. The
 * NavController is found in onViewCreated and handed to AccountSelectorEntry.
 */
package com.zalnerix.center.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import org.koin.core.scope.Scope
import fragmentvm.FragmentFactoryProducer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import producers.OwnerStoreProducer
import viewmodel.AccountSelectorViewModel

class AccountSelectorFragment : Fragment() {
    /**
     * navController stays null until onViewCreated assigns it. The composition reads it when the content composes,
     * not when onCreateView runs.
     */
    var navController: NavController? = null

    val viewModel: Lazy<AccountSelectorViewModel>

    init {
        // The same lambda, which returns this fragment, is given to both the store producer and
        // the factory producer.
        val ownerProducer = { this }
        @OptIn(KoinInternalApi::class) val scope: Scope = getKoinScope()
        val factoryProducer = FragmentFactoryProducer(ownerProducer, null, scope, 0)
        // Creation is deferred until viewModel.value is first read inside setContent.
        viewModel = createViewModelLazy(
            AccountSelectorViewModel::class,
            OwnerStoreProducer(ownerProducer, 17),
            factoryProducer = factoryProducer
        )
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AccountSelectorEntry(
                    state = viewModel.value.viewState.collectAsStateWithLifecycle().value,
                    navController = navController,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // findNavController throws IllegalStateException if no NavController is found for view.
        // Because navController is a plain var and not Compose state, assigning it does not by
        // itself trigger a recomposition.
        navController = Navigation.findNavController(view)
    }
}
