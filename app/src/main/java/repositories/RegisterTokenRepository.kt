/*
 * Sends the device token to the backend's tokens endpoint as a single-entry map.
 */
package repositories

import api.ApiClient
import preferences.TokenPreferences

class RegisterTokenRepository(private val api: ApiClient, @JvmField val tokenPreferences: TokenPreferences) {
    suspend fun register(token: String) = api.post("tokens", mapOf("token" to token))
}
