package preferences

import android.content.SharedPreferences

/** The member's session token, as the sign-in stored it on this device. */
class SessionToken(@JvmField val preferences: SharedPreferences) {
    @JvmField val tokenKey = "SESSION_TOKEN"

    fun current(): String = preferences.getString(tokenKey, null).orEmpty()
}
