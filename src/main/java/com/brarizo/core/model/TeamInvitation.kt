/*
 * Holds one team invitation for serialization, mapping two snake_case JSON keys to properties;
 * missing keys decode as empty strings, except expiresAt, which stays null.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamInvitation(
    val id: String = "",
    val email: String = "",
    @SerialName("invited_by_name") val invitedByName: String = "",
    @SerialName("expires_at") val expiresAt: String? = null
)
