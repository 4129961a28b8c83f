/*
 * Runs one API call and turns its failures into ApiResult.Err: an HTTP error carries the server's
 * ApiError text, an I/O error (no server, broken connection) its own message.
 */
package com.brarizo.core.net

import com.brarizo.core.model.ApiError
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import java.io.IOException

private val errorJson = Json { ignoreUnknownKeys = true }

suspend fun <T> safeApi(block: suspend () -> T): ApiResult<T> =
    try {
        ApiResult.Ok(block())
    } catch (e: HttpException) {
        val body = e.response()?.errorBody()?.string().orEmpty()
        ApiResult.Err(runCatching { errorJson.decodeFromString<ApiError>(body).error }.getOrElse { "HTTP ${e.code()}" })
    } catch (e: IOException) {
        ApiResult.Err(e.message ?: "Network error")
    }
