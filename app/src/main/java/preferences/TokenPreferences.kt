package preferences

import android.content.SharedPreferences

/** The messaging token of this device. */
class TokenPreferences(@JvmField val preferences: SharedPreferences) {
    @JvmField val tokenKey = "FCM_TOKEN"
}
