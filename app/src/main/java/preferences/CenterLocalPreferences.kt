package preferences

import android.content.SharedPreferences

/** What this device remembers about the centre's screens. */
class CenterLocalPreferences(@JvmField val preferences: SharedPreferences) {
    @JvmField val bannerShownKey = "CONTACT_BANNER_SHOWN"
}
