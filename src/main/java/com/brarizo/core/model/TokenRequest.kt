/*
 * Serializable body with one required token; decoding fails if it is missing.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class TokenRequest(val token: String)
