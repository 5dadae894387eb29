package app.data

import api.ApiClient
import com.zalnerix.common.entities.api.PersonalData
import io.ktor.http.HttpMethod
import preferences.SessionToken

/** The member's account on the backend: personal data, logout, deletion and the data export. */
class AccountRepository(private val api: ApiClient, private val session: SessionToken) {
    suspend fun personalData(): PersonalData? = api.get("personal-data", PersonalData::class.java)

    /** Saves the member's data (and password); the backend's status code, or null when it can't be reached. */
    suspend fun savePersonalData(data: Map<String, Any?>): Int? = api.send(HttpMethod.Post, "personal-data", data)

    /** Ends the session on the backend, then forgets it here. */
    suspend fun logout() {
        api.post("logout", emptyMap<String, String>())
        clearSession()
    }

    /** Deletes the account on the backend; on success the session is forgotten too. */
    suspend fun deleteAccount(): Boolean =
        (api.send(HttpMethod.Delete, "account") == 204).also { if (it) clearSession() }

    /** Asks the backend to send the member a copy of their data. */
    suspend fun requestDataExport(): Boolean = api.post("data-export", emptyMap<String, String>())

    private fun clearSession() = session.preferences.edit().remove(session.tokenKey).apply()
}
