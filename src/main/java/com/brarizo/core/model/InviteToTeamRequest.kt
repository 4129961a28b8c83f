package com.brarizo.core.model

import kotlinx.serialization.Serializable

/**
 * Invite a user (by their email) to the team.
 */
@Serializable
data class InviteToTeamRequest(val email: String)
