/*
 * Wraps team, invitation and member-role operations so that each method builds any request body
 * from its arguments and runs a single BrariZoApi call inside safeApi, which produces the
 * ApiResult callers receive; the injected api is the only state.
 */
package com.brarizo.core.data

import com.brarizo.core.model.CreateTeamRequest
import com.brarizo.core.model.InviteToTeamRequest
import com.brarizo.core.model.TeamDetailResponse
import com.brarizo.core.model.TeamsResponse
import com.brarizo.core.model.UpdateMemberRoleRequest
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.BrariZoApi
import com.brarizo.core.net.safeApi

/** Teams + invitations + member roles. Every call maps to one BrariZoApi endpoint. */
class TeamRepository(private val api: BrariZoApi) {

    suspend fun teams(): ApiResult<TeamsResponse> = safeApi { api.teams() }

    /**
     * The description defaults to an empty string, so a team can be created from a name alone.
     */
    suspend fun create(name: String, description: String = ""): ApiResult<Unit> = safeApi {
        api.createTeam(CreateTeamRequest(name, description))
    }

    suspend fun detail(id: String): ApiResult<TeamDetailResponse> = safeApi { api.teamDetail(id) }

    suspend fun delete(id: String): ApiResult<Unit> = safeApi { api.deleteTeam(id) }

    suspend fun invite(teamId: String, email: String): ApiResult<Unit> =
        safeApi { api.inviteToTeam(teamId, InviteToTeamRequest(email)) }

    /**
     * Only the token is sent, with no team id.
     */
    suspend fun acceptInvitation(token: String): ApiResult<Unit> =
        safeApi { api.acceptTeamInvitation(token) }

    /**
     * The role string is not checked here, so any value reaches the endpoint.
     */
    suspend fun updateRole(teamId: String, userId: String, role: String): ApiResult<Unit> =
        safeApi { api.updateMemberRole(teamId, userId, UpdateMemberRoleRequest(role)) }

    suspend fun removeMember(teamId: String, userId: String): ApiResult<Unit> =
        safeApi { api.removeTeamMember(teamId, userId) }
}
