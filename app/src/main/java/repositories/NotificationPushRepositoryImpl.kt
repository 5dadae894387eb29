/*
 * Saves and reads the pending push in shared preferences, under the keys that PushConfigStorage
 * holds.
 */
package repositories

import preferences.PushConfigStorage

class NotificationPushRepositoryImpl(@JvmField val pushConfigStorage: PushConfigStorage) {

    fun getPushPayload(): String? = pushConfigStorage.preferences.getString(pushConfigStorage.payloadKey, null)

    fun savePush(id: Int, payload: String?) {
        // apply writes in the background, and a null payload removes any payload already stored.
        pushConfigStorage.preferences.edit()
            .putInt(pushConfigStorage.idKey, id)
            .putString(pushConfigStorage.payloadKey, payload)
            .apply()
    }
}
