package app.injection

import app.exercise.ExerciseService
import app.viewmodel.DetailViewModel
import app.viewmodel.DefaultViewModel
import app.viewmodel.ListViewModel
import app.viewmodel.MainViewModel
import t.z_2

/**
 * Each registration pairs a type with the factory whose variant builds that type. A mismatched
 * pair would fail at the cast inside ModuleFactories.
 */
class AppModule : (Ag.a_2) -> Unit {
    override fun invoke(module: Ag.a_2) {
        val serviceFactory = ModuleFactories.serviceFactory
        val exerciseServiceType = ExerciseService::class
        // ExerciseService goes first in the list. The view models below take it as a constructor
        // argument.
        z_2.j(
            xg.b_2(
                Dg.a_2.e,
                exerciseServiceType,
                serviceFactory,
                2
            ),
            module
        )
        val mainViewModelFactory = ModuleFactories.mainViewModelFactory
        val mainViewModelType = MainViewModel::class
        z_2.j(
            xg.b_2(
                Dg.a_2.e,
                mainViewModelType,
                mainViewModelFactory,
                2
            ),
            module
        )
        val listViewModelFactory = ModuleFactories.listViewModelFactory
        val listViewModelType = ListViewModel::class
        z_2.j(
            xg.b_2(
                Dg.a_2.e,
                listViewModelType,
                listViewModelFactory,
                2
            ),
            module
        )
        val detailViewModelFactory = ModuleFactories.detailViewModelFactory
        val detailViewModelType = DetailViewModel::class
        z_2.j(
            xg.b_2(
                Dg.a_2.e,
                detailViewModelType,
                detailViewModelFactory,
                2
            ),
            module
        )
        val defaultViewModelFactory = ModuleFactories.defaultViewModelFactory
        val defaultViewModelType = DefaultViewModel::class
        z_2.j(
            xg.b_2(
                Dg.a_2.e,
                defaultViewModelType,
                defaultViewModelFactory,
                2
            ),
            module
        )
    }

    /**
     * Single shared module instance, so every use registers the same factories.
     */
    companion object {
        val appModule: AppModule = AppModule()
    }
}
