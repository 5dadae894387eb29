package repositories

import api.ApiClient
import com.zalnerix.common.entities.api.MemberPreferencesDataSettings
import com.zalnerix.common.entities.api.center.CenterPermission
import com.zalnerix.common.entities.api.center.CenterSettings
import com.zalnerix.common.entities.api.customapp.CustomAppDto
import customapp.CustomAppState
import preferences.MemberPreferences

/** The centre's settings and branding from the backend, and the member's local settings. */
class SettingsRepository(private val api: ApiClient, @JvmField val memberPreferences: MemberPreferences) {
    @JvmField val customAppState = CustomAppState()
    private var centerSettings = CenterSettings()
    private var user = MemberUser()

    fun centerSettings() = centerSettings

    val settings get() = centerSettings

    /** The signed-in member, as the backend's settings describe them. */
    fun user() = user

    fun memberSettings(): MemberPreferencesDataSettings = memberPreferences.settings()

    /** Fetches the settings from the backend; false when it can't be reached. */
    suspend fun fetch(): Boolean {
        val settings = api.get("settings", SettingsDto::class.java) ?: return false
        centerSettings = settings.center
        customAppState.customApp = settings.customApp
        user = settings.user
        return true
    }

    private class SettingsDto(val center: CenterSettings = CenterSettings(), val customApp: CustomAppDto? = null, val user: MemberUser = MemberUser())

    class MemberUser(val centerPermission: CenterPermission = CenterPermission())
}
