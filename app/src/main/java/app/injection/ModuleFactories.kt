/*
 * Builds each registered object from one function class, choosing what to construct by the variant
 * number fixed at construction and pulling constructor arguments from the Koin scope.
 */
package app.injection

import android.content.Context
import app.config.AppConfig
import app.data.AccountRepository
import repositories.SettingsRepository
import app.data.UserPreferences
import app.exercise.ExerciseService
import events.AnalyticsTracker
import app.viewmodel.DefaultViewModel
import app.viewmodel.DetailViewModel
import app.viewmodel.ListViewModel
import app.viewmodel.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Variants 0 to 3 build ExerciseService, MainViewModel, ListViewModel and DetailViewModel, and
 * every other value builds DefaultViewModel.
 */
class ModuleFactories(val variant: Int) : Function2<Scope, ParametersHolder, Any> {

    companion object {
        val serviceFactory: ModuleFactories = ModuleFactories(0)
        val mainViewModelFactory: ModuleFactories = ModuleFactories(1)
        val listViewModelFactory: ModuleFactories = ModuleFactories(2)
        val detailViewModelFactory: ModuleFactories = ModuleFactories(3)
        val defaultViewModelFactory: ModuleFactories = ModuleFactories(4)
    }

    /**
     * The parameters holder is ignored, so callers cannot pass arguments at lookup time, and the
     * result is typed Any, so it must match the type it is registered under.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (variant) {
        0 -> ExerciseService(scope.get<Context>(), scope.get<AppConfig>())
        1 -> MainViewModel(
            scope.get<SettingsRepository>(),
            scope.get<UserPreferences>(),
            scope.get<AccountRepository>(),
            scope.get<ExerciseService>()
        )

        // Branches match on value, so listing 3 before 2 changes nothing.
        3 -> DetailViewModel(
            scope.get<SettingsRepository>(),
            scope.get<ExerciseService>()
        )

        2 -> ListViewModel(
            scope.get<SettingsRepository>(),
            scope.get<ExerciseService>()
        )

        else -> {
            scope.get<SettingsRepository>()
            scope.get<ExerciseService>()
            val vm = DefaultViewModel()
            AnalyticsTracker()
            vm
        }
    }
}
