package app.injection

import Bg.a_2
import Eg.a
import Eg.b_2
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

/**
 * The variant chooses the built type: 0 ExerciseService, 1 MainViewModel, 2 ListViewModel, 3
 * DetailViewModel, and any other DefaultViewModel. Keep this mapping in line with the companion
 * instances.
 */
class ModuleFactories(val variant: Int) : Function2<b_2, a_2, Any> {

    /**
     * Shared instances, one per variant, so each registration reuses the same factory object.
     */
    companion object {
        val serviceFactory: ModuleFactories = ModuleFactories(0)
        val mainViewModelFactory: ModuleFactories = ModuleFactories(1)
        val listViewModelFactory: ModuleFactories = ModuleFactories(2)
        val detailViewModelFactory: ModuleFactories = ModuleFactories(3)
        val defaultViewModelFactory: ModuleFactories = ModuleFactories(4)
    }

    override fun invoke(scope: b_2, parameters: a_2): Any = when (variant) {
        0 -> ExerciseService(scope.a(null, Context::class, null) as Context, scope.a(null, AppConfig::class, null) as AppConfig)
        1 -> MainViewModel(
            scope.a(null, SettingsRepository::class, null) as SettingsRepository,
            scope.a(null, UserPreferences::class, null) as UserPreferences,
            scope.a(null, AccountRepository::class, null) as AccountRepository,
            scope.a(null, ExerciseService::class, null) as ExerciseService
        )

        // Branch order does not matter, because each branch matches an exact variant value.
        3 -> DetailViewModel(
            scope.a(null, SettingsRepository::class, null) as SettingsRepository,
            scope.a(null, ExerciseService::class, null) as ExerciseService
        )

        2 -> ListViewModel(
            scope.a(null, SettingsRepository::class, null) as SettingsRepository,
            scope.a(null, ExerciseService::class, null) as ExerciseService
        )

        else -> {
            // These results are not passed to DefaultViewModel, which is built without arguments.
            scope.a(null, SettingsRepository::class, null) as SettingsRepository
            scope.a(null, ExerciseService::class, null) as ExerciseService
            val vm = DefaultViewModel()
            AnalyticsTracker()
            vm
        }
    }
}
