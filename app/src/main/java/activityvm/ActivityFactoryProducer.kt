package activityvm

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Gives an activity's ViewModelLazy the factory that takes its view models from Koin. */
class ActivityFactoryProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val scope: Scope,
    private val index: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = koinViewModelFactory(scope, qualifier)
}

/** The factory that takes view models from the Koin [scope]. */
fun koinViewModelFactory(scope: Scope, qualifier: Qualifier?): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = scope.get(modelClass.kotlin, qualifier)
}
