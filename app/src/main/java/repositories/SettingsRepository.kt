package repositories

import api.ApiClient
import com.google.gson.Gson
import com.zalnerix.common.entities.api.MemberPreferencesDataSettings
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.center.CenterSettings
import com.zalnerix.common.entities.api.customapp.CustomAppDto
import customapp.CustomAppState
import preferences.MemberPreferences

/** The centre's settings and branding from the backend, and the member's local settings. */
class SettingsRepository(private val api: ApiClient, @JvmField val memberPreferences: MemberPreferences) {
    @JvmField val customAppState = CustomAppState()
    private var centerSettings = CenterSettings()

    fun centerSettings() = centerSettings

    fun regionalSettings() = RegionalConfigurationDataSettings()

    /** The branding in force, as the screens' theme. */
    val theme get() = customAppState

    fun memberSettings(): MemberPreferencesDataSettings =
        memberPreferences.preferences.getString(memberPreferences.settingsKey, null)
            ?.let { Gson().fromJson(it, MemberPreferencesDataSettings::class.java) }
            ?: MemberPreferencesDataSettings()

    /** Fetches the settings from the backend; false when it can't be reached. */
    suspend fun fetch(): Boolean {
        val settings = api.get("settings", SettingsDto::class.java) ?: return false
        centerSettings = settings.center
        customAppState.customApp = settings.customApp
        return true
    }

    private class SettingsDto(val center: CenterSettings = CenterSettings(), val customApp: CustomAppDto? = null)
}
