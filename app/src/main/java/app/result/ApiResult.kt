/*
 * Turns ApiClient.get into a result: Success holding the value, or Error when get returns null.
 */
package app.result

import api.ApiClient

sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()
    object Error : ApiResult<Nothing>()
}

suspend fun <T> ApiClient.result(path: String, type: Class<T>): ApiResult<T> = get(path, type)?.let { ApiResult.Success(it) } ?: ApiResult.Error
