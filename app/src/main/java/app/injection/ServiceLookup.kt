/*
 * Returns one of three settings objects from the root scope held by a ScopeHolder, chosen by index
 * on each invoke.
 */
package app.injection

import registry.RootScopeHolder
import functions.Action
import settings.AppConfig
import settings.AppSettings
import settings.AppState
import kotlin.jvm.internal.Lambda
import component.ScopeHolder

// Resolves the settings object selected by index from the holder's root scope.
internal class ServiceLookup(private val holder: ScopeHolder, private val index: Int) : Lambda<Any?>(0), Action {
    override fun invoke(): Any? = when (index) {
        // The holder value must be a RootScopeHolder, or the cast throws; any index except 0 or 1
        // yields AppSettings.
        0 -> (holder.holder.value as RootScopeHolder).rootScope.get(null, AppConfig::class, null)
        1 -> (holder.holder.value as RootScopeHolder).rootScope.get(null, AppState::class, null)
        else -> (holder.holder.value as RootScopeHolder).rootScope.get(null, AppSettings::class, null)
        }
}
