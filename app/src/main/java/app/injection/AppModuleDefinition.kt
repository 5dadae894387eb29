/*
 * Registers four Koin definitions in the root scope of the module passed in: HealthPreferences,
 * HealthCache, HealthSyncManager and NotificationsManager. Each one is built by the matching
 * shared FactoryDefinitions instance and handed to ModuleLoader.load together with that module.
 * All four use Kind.Factory, so every resolution of one of these types runs its factory again and
 * yields a new object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.injection

import healthcache.HealthCache
import healthdata.HealthPreferences
import healthsync.HealthSyncManager
import modules.ModuleLoader
import notifications.NotificationsManager

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object AppModuleDefinition : (Module) -> Unit {

    // Registers each definition as a factory in the root scope.
    override fun invoke(configHolder: Module) {
        // All four definitions share this scope qualifier and pass a null qualifier, so each type
        // is looked up by its class alone.
        val scopeQualifier = ScopeRegistry.rootScopeQualifier
        ModuleLoader.load(
            BeanDefinition(scopeQualifier, HealthPreferences::class, null, FactoryDefinitions.preferencesFactory, Kind.Factory),
            configHolder
        )
        ModuleLoader.load(
            BeanDefinition(scopeQualifier, HealthCache::class, null, FactoryDefinitions.cacheFactory, Kind.Factory),
            configHolder
        )
        ModuleLoader.load(
            BeanDefinition(scopeQualifier, HealthSyncManager::class, null, FactoryDefinitions.syncFactory, Kind.Factory),
            configHolder
        )
        ModuleLoader.load(
            BeanDefinition(scopeQualifier, NotificationsManager::class, null, FactoryDefinitions.notificationFactory, Kind.Factory),
            configHolder
        )
    }
}
