/*
 * Reads the member's settings from shared preferences by decoding the JSON stored under one key
 * with Gson.
 */
package preferences

import android.content.SharedPreferences
import com.google.gson.Gson
import com.zalnerix.common.entities.api.MemberPreferencesDataSettings

/** The member's settings, kept as JSON under [settingsKey]. */
class MemberPreferences(@JvmField val preferences: SharedPreferences) {
    @JvmField val settingsKey = "MEMBER_SETTINGS"

    /**
     * When nothing is stored, or the JSON decodes to null, a default settings object is returned
     * instead.
     */
    fun settings(): MemberPreferencesDataSettings =
        preferences.getString(settingsKey, null)?.let { Gson().fromJson(it, MemberPreferencesDataSettings::class.java) }
            ?: MemberPreferencesDataSettings()
}
