/*
 * Bundles one team with its members and invitations for serialization; when JSON omits a key,
 * decoding uses a default Team or an empty list.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class TeamDetailResponse(
    val team: Team = Team(),
    val members: List<TeamMember> = emptyList(),
    val invitations: List<TeamInvitation> = emptyList()
)
