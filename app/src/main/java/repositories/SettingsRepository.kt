package repositories

import api.ApiClient
import com.zalnerix.common.entities.api.CurrentUser
import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.api.MemberPreferencesDataSettings
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.center.CenterSettings
import com.zalnerix.common.entities.api.customapp.CustomAppDto
import customapp.CustomAppState
import java.util.function.Supplier
import preferences.MemberPreferences

/** The centre's settings and branding from the backend, and the member's local settings. */
class SettingsRepository(private val api: ApiClient, @JvmField val memberPreferences: MemberPreferences) {
    @JvmField val customAppState = CustomAppState()

    /** The settings last fetched from the backend; null until then. */
    var appSettings: AppSettings? = null
        private set

    /** The brand colour as hex, for the pages that the app opens. */
    @JvmField val urlOptions = Supplier { customAppState.branding().primaryColor.hex() }

    fun centerSettings() = appSettings?.centerSetting ?: CenterSettings()

    fun regionalSettings() = appSettings?.formats ?: RegionalConfigurationDataSettings()

    private var currentUser = CurrentUser()

    fun currentUser() = currentUser

    /** The signed-in member, as the backend's settings describe them. */
    fun user() = currentUser

    val settings get() = centerSettings()

    fun memberSettings(): MemberPreferencesDataSettings = memberPreferences.settings()

    /** The branding in force, as the screens' theme. */
    val theme get() = customAppState

    /** Fetches the settings from the backend; false when it can't be reached. */
    suspend fun fetch(): Boolean {
        val settings = api.get("settings", AppSettings::class.java) ?: return false
        appSettings = settings
        customAppState.customApp = settings.customApp
        currentUser = settings.member
        return true
    }

    class AppSettings(
        @SerializedName("center") val centerSetting: CenterSettings = CenterSettings(),
        val customApp: CustomAppDto? = null,
        val formats: RegionalConfigurationDataSettings = RegionalConfigurationDataSettings(),
        val member: CurrentUser = CurrentUser(),
    )
}
