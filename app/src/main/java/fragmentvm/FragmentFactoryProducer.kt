package fragmentvm

import activityvm.koinViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Gives a fragment's ViewModelLazy the factory that takes its view models from Koin. */
class FragmentFactoryProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val scope: Scope,
    private val index: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = koinViewModelFactory(scope, qualifier)
}
