/*
 * Serializable request body that carries only the new password for an admin reset.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AdminResetPasswordRequest(
    val newPassword: String
)
