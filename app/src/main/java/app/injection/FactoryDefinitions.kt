/*
 * Builds the objects behind the four factory definitions, switching on an integer kind fixed at
 * construction. Kind 0 builds HealthPreferences, 1 HealthCache, 2 HealthSyncManager, and any other
 * value NotificationsManager. Every dependency is fetched from the resolving scope by class, with
 * no qualifier and no parameters, so it must already be registered there. The ParametersHolder
 * argument is never read.
 */
package app.injection

import android.content.Context

import appsettings.AppSettings

import healthcache.HealthCache

import healthdata.BodyFatSource
import healthdata.CaloriesSource
import healthdata.DistanceSource
import healthdata.ExerciseSource
import healthdata.HealthClient
import healthdata.HealthPermissions
import healthdata.HealthPreferences
import healthdata.HeartRateSource
import healthdata.HydrationSource
import healthdata.SleepSource
import healthdata.StepsSource
import healthdata.WeightSource

import healthsync.HealthSyncManager

import notifications.NotificationsManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import session.SessionStore

/**
 * The constructor is private, so the four companion instances are the only ones, and their kind is
 * always 0 to 3.
 */
class FactoryDefinitions private constructor(private val kind: Int) :
    (Scope, ParametersHolder) -> Any {

    companion object {
        val preferencesFactory = FactoryDefinitions(0)
        val cacheFactory = FactoryDefinitions(1)
        val syncFactory = FactoryDefinitions(2)
        val notificationFactory = FactoryDefinitions(3)
    }

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Kind 3 has no branch of its own and reaches the else branch.
        return when (kind) {
            0 -> HealthPreferences(scope.get(Context::class, null, null))

            1 -> HealthCache(
                scope.get(Context::class, null, null),
                scope.get(SessionStore::class, null, null),
                scope.get(HealthClient::class, null, null),
                scope.get(HealthPermissions::class, null, null)
            )

            // HealthPreferences is resolved from the scope here, and kind 0 of this class is its
            // factory, so each new sync manager also gets a new preferences object.
            2 -> HealthSyncManager(
                scope.get(HealthClient::class, null, null),
                scope.get(StepsSource::class, null, null),
                scope.get(DistanceSource::class, null, null),
                scope.get(HealthPreferences::class, null, null),
                scope.get(CaloriesSource::class, null, null),
                scope.get(HeartRateSource::class, null, null),
                scope.get(SleepSource::class, null, null),
                scope.get(WeightSource::class, null, null),
                scope.get(ExerciseSource::class, null, null),
                scope.get(HydrationSource::class, null, null),
                scope.get(BodyFatSource::class, null, null)
            )

            else -> NotificationsManager(
                scope.get(Context::class, null, null),
                scope.get(AppSettings::class, null, null)
            )
        }
    }
}
