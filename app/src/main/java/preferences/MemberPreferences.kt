package preferences

import android.content.SharedPreferences

/** The member's settings, kept as JSON under [settingsKey]. */
class MemberPreferences(@JvmField val preferences: SharedPreferences) {
    @JvmField val settingsKey = "MEMBER_SETTINGS"
}
