package app.di3

import functions.Action
import android.content.ComponentCallbacks
import com.bumptech.glide.c_2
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
     * The index picks a type, not a unique entry: indexes 2, 3, 7, 11, 13, 14 and 17 to 19 all
     * resolve SettingsRepository. Any index outside 0..19, negative included, also falls back to
     * SettingsRepository.
     */
    override fun invoke(): Any? = when (index) {
        // Every branch repeats the scope lookup on each call and passes no qualifier or
        // parameters. Only the class differs.
        0 -> c_2.s0(owner).get(null, PushSettings::class, null)
        1 -> c_2.s0(owner).get(null, AppSettings::class, null)
        2 -> c_2.s0(owner).get(null, SettingsRepository::class, null)
        3 -> c_2.s0(owner).get(null, SettingsRepository::class, null)
        // Indexes 4, 6 and 8 to 10 resolve ApiClient.
        4 -> c_2.s0(owner).get(null, ApiClient::class, null)
        5 -> c_2.s0(owner).get(null, NetworkMonitor::class, null)
        6 -> c_2.s0(owner).get(null, ApiClient::class, null)
        7 -> c_2.s0(owner).get(null, SettingsRepository::class, null)
        8 -> c_2.s0(owner).get(null, ApiClient::class, null)
        9 -> c_2.s0(owner).get(null, ApiClient::class, null)
        10 -> c_2.s0(owner).get(null, ApiClient::class, null)
        11 -> c_2.s0(owner).get(null, SettingsRepository::class, null)
        12 -> c_2.s0(owner).get(null, ExerciseRepository::class, null)
        13 -> c_2.s0(owner).get(null, SettingsRepository::class, null)
        14 -> c_2.s0(owner).get(null, SettingsRepository::class, null)
        15 -> c_2.s0(owner).get(null, UserPreferences::class, null)
        16 -> c_2.s0(owner).get(null, AccountRepository::class, null)
        17 -> c_2.s0(owner).get(null, SettingsRepository::class, null)
        18 -> c_2.s0(owner).get(null, SettingsRepository::class, null)
        19 -> c_2.s0(owner).get(null, SettingsRepository::class, null)
        else -> c_2.s0(owner).get(null, SettingsRepository::class, null)
        }
}
