/*
 * Serializable error body whose message falls back to a generic failure text when absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(val error: String = "Request failed")
