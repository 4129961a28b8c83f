/*
 * Request body for a new account.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val email: String,
    val password: String,
    val fullName: String,
    val role: String,
)
