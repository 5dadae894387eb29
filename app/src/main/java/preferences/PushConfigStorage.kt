package preferences

import android.content.SharedPreferences

/** The push that waits for the home screen: its id and its payload (a message, or a conversation as JSON). */
class PushConfigStorage(@JvmField val preferences: SharedPreferences) {
    @JvmField val idKey = "PUSH_ID"
    @JvmField val payloadKey = "PUSH_PAYLOAD"
}
