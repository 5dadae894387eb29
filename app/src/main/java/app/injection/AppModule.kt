/*
 * Registers five types as Koin factory definitions in the root scope, each built by the
 * ModuleFactories instance whose variant constructs that type. For each type, invoke builds a
 * BeanDefinition, wraps it in a FactoryInstanceFactory and indexes it under its primary type.
 * Because every definition is of Kind.Factory, each lookup of one of these types builds a new
 * object. The companion exposes one shared AppModule that is applied to a Module as a function.
 */
package app.injection

import app.exercise.ExerciseService
import app.viewmodel.DetailViewModel
import app.viewmodel.DefaultViewModel
import app.viewmodel.ListViewModel
import app.viewmodel.MainViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Each registration pairs a type with the factory whose variant builds that type. A mismatched
 * pair would fail where the built object is used as the registered type.
 */
class AppModule : (Module) -> Unit {
    // rootScopeQualifier is Koin's @PublishedApi internal; indexPrimaryType is @KoinInternalApi.
    @Suppress("INVISIBLE_REFERENCE")
    @OptIn(KoinInternalApi::class)
    override fun invoke(module: Module) {
        // The factories resolve their own dependencies only when invoked, so the order of these
        // registrations does not matter at registration time.
        val serviceFactory = ModuleFactories.serviceFactory
        val exerciseServiceType = ExerciseService::class
        // The null qualifier means the definition is found by type alone, and indexing only the
        // primary type means a lookup by a supertype does not reach it.
        module.indexPrimaryType(
            FactoryInstanceFactory(BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                exerciseServiceType,
                null, serviceFactory,
                Kind.Factory
            ))
        )
        val mainViewModelFactory = ModuleFactories.mainViewModelFactory
        val mainViewModelType = MainViewModel::class
        module.indexPrimaryType(
            FactoryInstanceFactory(BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                mainViewModelType,
                null, mainViewModelFactory,
                Kind.Factory
            ))
        )
        val listViewModelFactory = ModuleFactories.listViewModelFactory
        val listViewModelType = ListViewModel::class
        module.indexPrimaryType(
            FactoryInstanceFactory(BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                listViewModelType,
                null, listViewModelFactory,
                Kind.Factory
            ))
        )
        val detailViewModelFactory = ModuleFactories.detailViewModelFactory
        val detailViewModelType = DetailViewModel::class
        module.indexPrimaryType(
            FactoryInstanceFactory(BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                detailViewModelType,
                null, detailViewModelFactory,
                Kind.Factory
            ))
        )
        val defaultViewModelFactory = ModuleFactories.defaultViewModelFactory
        val defaultViewModelType = DefaultViewModel::class
        module.indexPrimaryType(
            FactoryInstanceFactory(BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                defaultViewModelType,
                null, defaultViewModelFactory,
                Kind.Factory
            ))
        )
    }

    companion object {
        /**
         * One instance is enough because invoke keeps no state between calls.
         */
        val appModule: AppModule = AppModule()
    }
}
