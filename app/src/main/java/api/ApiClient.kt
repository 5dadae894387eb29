package api

import com.google.gson.Gson
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException

/** The app's backend over HTTP; [baseUrl] comes from the api_base_url setting. */
class ApiClient(private val baseUrl: String) {
    private val client = HttpClient(Android)
    private val gson = Gson()

    /** The body of a GET read as [type], or null when the backend can't be reached or refuses. */
    suspend fun <T> get(path: String, type: Class<T>): T? = getUrl(baseUrl + path, type)

    /** Posts [body] as JSON; true when the backend accepted it. */
    suspend fun post(path: String, body: Any): Boolean = send(path, body).isSuccessful

    /** Posts [body] as JSON; the backend's answer, or that it could not be reached. */
    suspend fun send(path: String, body: Any): ApiResponse = try {
        ApiResponse(client.post(baseUrl + path) {
            contentType(ContentType.Application.Json)
            setBody(gson.toJson(body))
        }.status.isSuccess(), false)
    } catch (e: IOException) {
        ApiResponse(false, true)
    }

    /** Posts [body] as JSON and reads the answer as [type]; null when refused or unreachable. */
    suspend fun <T> post(path: String, body: Any, type: Class<T>): T? = try {
        val response = client.post(baseUrl + path) {
            contentType(ContentType.Application.Json)
            setBody(gson.toJson(body))
        }
        if (response.status.isSuccess()) gson.fromJson(response.bodyAsText(), type) else null
    } catch (e: IOException) {
        null
    }

    /** Sends [body] (if any) as JSON with [method]; the backend's status code, or null when it can't be reached. */
    suspend fun send(method: HttpMethod, path: String, body: Any? = null): Int? = try {
        client.request(baseUrl + path) {
            this.method = method
            if (body != null) {
                contentType(ContentType.Application.Json)
                setBody(gson.toJson(body))
            }
        }.status.value
    } catch (e: IOException) {
        null
    }

    /** As [get], for a full [url]. */
    suspend fun <T> getUrl(url: String, type: Class<T>): T? = try {
        val response = client.get(url)
        if (response.status.isSuccess()) gson.fromJson(response.bodyAsText(), type) else null
    } catch (e: IOException) {
        null
    }
}

/** How a request ended: accepted, or refused, or the backend could not be reached. */
class ApiResponse(val isSuccessful: Boolean, val isConnectionException: Boolean)
