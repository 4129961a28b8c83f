/*
 * Carries login credentials for serialization, with an optional TOTP code that defaults to null.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val email: String,
    val password: String,
    val totpCode: String? = null,
)
