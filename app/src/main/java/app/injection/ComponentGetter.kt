/*
 * Acts as a zero-argument Action that fetches one Koin-managed object from the component's scope
 * each time it is invoked, with the type fixed by the index given at construction. The scope is
 * looked up again on every call, not cached, and every branch passes no qualifier and no
 * parameters.
 */
package app.injection

import functions.Action
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import repository.AccountRepository
import repository.SettingsRepository
import repository.UserPreferences
import network.NetworkMonitor
import api.ApiClient
import exercise.ExerciseRepository
import kotlin.jvm.internal.Lambda
import settings.AppSettings
import push.PushSettings

// Resolves the dependency selected by index from the scope tied to the component.
internal class ComponentGetter(private val owner: ComponentCallbacks, private val index: Int) : Lambda<Any?>(0), Action {
    /**
     * The opt-in is required because getKoinScope is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? = when (index) {
        // Several indices resolve the same type, so the index selects a type, not a distinct
        // instance.
        0 -> owner.getKoinScope().get(null, PushSettings::class, null)
        1 -> owner.getKoinScope().get(null, AppSettings::class, null)
        2 -> owner.getKoinScope().get(null, SettingsRepository::class, null)
        // Indices 2, 3, 7, 11, 13, 14, 17, 18 and 19 all resolve SettingsRepository, as does the
        // else branch, so an out-of-range index such as 25 or -1 also returns a SettingsRepository
        // instead of failing.
        3 -> owner.getKoinScope().get(null, SettingsRepository::class, null)
        // Indices 4, 6, 8, 9 and 10 all resolve ApiClient.
        4 -> owner.getKoinScope().get(null, ApiClient::class, null)
        5 -> owner.getKoinScope().get(null, NetworkMonitor::class, null)
        6 -> owner.getKoinScope().get(null, ApiClient::class, null)
        7 -> owner.getKoinScope().get(null, SettingsRepository::class, null)
        8 -> owner.getKoinScope().get(null, ApiClient::class, null)
        9 -> owner.getKoinScope().get(null, ApiClient::class, null)
        10 -> owner.getKoinScope().get(null, ApiClient::class, null)
        11 -> owner.getKoinScope().get(null, SettingsRepository::class, null)
        12 -> owner.getKoinScope().get(null, ExerciseRepository::class, null)
        13 -> owner.getKoinScope().get(null, SettingsRepository::class, null)
        14 -> owner.getKoinScope().get(null, SettingsRepository::class, null)
        15 -> owner.getKoinScope().get(null, UserPreferences::class, null)
        16 -> owner.getKoinScope().get(null, AccountRepository::class, null)
        17 -> owner.getKoinScope().get(null, SettingsRepository::class, null)
        18 -> owner.getKoinScope().get(null, SettingsRepository::class, null)
        19 -> owner.getKoinScope().get(null, SettingsRepository::class, null)
        else -> owner.getKoinScope().get(null, SettingsRepository::class, null)
        }
}
