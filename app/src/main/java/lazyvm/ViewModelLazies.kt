package lazyvm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/** Renamed library helpers: each hands on to the real API. */
object ViewModelLazies {
    fun <VM : ViewModel> createViewModelLazy(fragment: Fragment, viewModelClass: KClass<VM>, storeProducer: () -> ViewModelStore, factoryProducer: () -> ViewModelProvider.Factory) =
        ViewModelLazy(viewModelClass, storeProducer, factoryProducer) { fragment.defaultViewModelCreationExtras }
}
