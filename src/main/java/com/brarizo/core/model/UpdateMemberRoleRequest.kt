/*
 * Request body carrying a team member's new role.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateMemberRoleRequest(
    val role: String,
)
