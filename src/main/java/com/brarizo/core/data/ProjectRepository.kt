/*
 * Wraps the project, proposal and contract calls of BrariZoApi in safeApi and keeps no state.
 * Write calls yield Unit (create yields the draft), so callers reload to see changes.
 */
package com.brarizo.core.data

import com.brarizo.core.model.AcceptRequest
import com.brarizo.core.model.ContractsResponse
import com.brarizo.core.model.CreatedProjectResponse
import com.brarizo.core.model.FeedbackRequest
import com.brarizo.core.model.MessageRequest
import com.brarizo.core.model.MyProjectsResponse
import com.brarizo.core.model.ProjectRequest
import com.brarizo.core.model.ProposalsResponse
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.BrariZoApi
import com.brarizo.core.net.safeApi

class ProjectRepository(private val api: BrariZoApi) {
    suspend fun mine(): ApiResult<MyProjectsResponse> = safeApi { api.myProjects() }
    suspend fun create(body: ProjectRequest): ApiResult<CreatedProjectResponse> = safeApi { api.createProject(body) }
    suspend fun publish(id: String): ApiResult<Unit> = safeApi { api.publishProject(id) }
    suspend fun proposals(projectId: String): ApiResult<ProposalsResponse> = safeApi { api.projectProposals(projectId) }
    suspend fun setStage(proposalId: String, stage: String): ApiResult<Unit> = safeApi { api.setProposalStage(proposalId, stage) }
    suspend fun accept(proposalId: String, body: AcceptRequest): ApiResult<Unit> = safeApi { api.acceptProposal(proposalId, body) }

    // Contracts made from accepted proposals, with their milestones and deliverables.
    suspend fun contracts(): ApiResult<ContractsResponse> = safeApi { api.contracts() }
    suspend fun fund(milestoneId: String): ApiResult<Unit> = safeApi { api.fundMilestone(milestoneId) }
    suspend fun deliver(milestoneId: String, summary: String): ApiResult<Unit> =
        safeApi { api.deliverMilestone(milestoneId, MessageRequest(summary)) }
    suspend fun approve(deliverableId: String): ApiResult<Unit> = safeApi { api.approveDeliverable(deliverableId) }
    suspend fun dispute(deliverableId: String, note: String): ApiResult<Unit> =
        safeApi { api.disputeDeliverable(deliverableId, FeedbackRequest(note)) }
}
