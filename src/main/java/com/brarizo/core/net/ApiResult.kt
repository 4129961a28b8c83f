/*
 * Outcome of one API call: Ok carries the decoded payload, Err the message to show the user.
 */
package com.brarizo.core.net

sealed class ApiResult<out T> {
    data class Ok<T>(val data: T) : ApiResult<T>()
    data class Err(val message: String) : ApiResult<Nothing>()
}
