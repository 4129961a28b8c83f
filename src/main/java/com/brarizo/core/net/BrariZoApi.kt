/*
 * The marketplace API as Retrofit sees it: one suspend function per endpoint, JSON through the
 * models of core/model. Calls that answer nothing the client reads return Unit.
 */
package com.brarizo.core.net

import com.brarizo.core.model.AcceptRequest
import com.brarizo.core.model.AddContactRequest
import com.brarizo.core.model.AssessmentsResponse
import com.brarizo.core.model.AttemptQuestionsResponse
import com.brarizo.core.model.AwardContestRequest
import com.brarizo.core.model.BillingResponse
import com.brarizo.core.model.CallAcceptResponse
import com.brarizo.core.model.CallStartRequest
import com.brarizo.core.model.CallStartResponse
import com.brarizo.core.model.CallStatusResponse
import com.brarizo.core.model.CategoriesResponse
import com.brarizo.core.model.ChatMessagesResponse
import com.brarizo.core.model.ContactsResponse
import com.brarizo.core.model.Contest
import com.brarizo.core.model.ContestDetailResponse
import com.brarizo.core.model.ContestEntry
import com.brarizo.core.model.ContestEntryRequest
import com.brarizo.core.model.ContestsResponse
import com.brarizo.core.model.ContractsResponse
import com.brarizo.core.model.ConversationsResponse
import com.brarizo.core.model.CreateContestRequest
import com.brarizo.core.model.CreateTeamRequest
import com.brarizo.core.model.CreatedProjectResponse
import com.brarizo.core.model.EmailRequest
import com.brarizo.core.model.FeedbackRequest
import com.brarizo.core.model.GigCancelRequest
import com.brarizo.core.model.GigDeliverRequest
import com.brarizo.core.model.GigDetailResponse
import com.brarizo.core.model.GigMessageRequest
import com.brarizo.core.model.GigOrderDetailResponse
import com.brarizo.core.model.GigOrderRequest
import com.brarizo.core.model.GigOrdersResponse
import com.brarizo.core.model.GigReviewRequest
import com.brarizo.core.model.GigRevisionRequest
import com.brarizo.core.model.GigUpsertRequest
import com.brarizo.core.model.GigsResponse
import com.brarizo.core.model.IncomingCallResponse
import com.brarizo.core.model.InviteToTeamRequest
import com.brarizo.core.model.LoginRequest
import com.brarizo.core.model.MeResponse
import com.brarizo.core.model.MessageRequest
import com.brarizo.core.model.MessageResponse
import com.brarizo.core.model.MyProjectsResponse
import com.brarizo.core.model.OpenConversationResponse
import com.brarizo.core.model.ProjectRequest
import com.brarizo.core.model.ProposalsResponse
import com.brarizo.core.model.RegisterRequest
import com.brarizo.core.model.RegisterResponse
import com.brarizo.core.model.SkillCatalogResponse
import com.brarizo.core.model.SkillCertificatesResponse
import com.brarizo.core.model.StartAttemptResponse
import com.brarizo.core.model.SubmitAnswersRequest
import com.brarizo.core.model.SubmitResultResponse
import com.brarizo.core.model.TeamDetailResponse
import com.brarizo.core.model.TeamsResponse
import com.brarizo.core.model.UpdateMemberRoleRequest
import com.brarizo.core.model.WalletResponse
import com.brarizo.core.model.WorkScreenshotRequest
import com.brarizo.core.model.WorkScreenshotsResponse
import kotlinx.serialization.json.JsonElement
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BrariZoApi {
    // Auth (the session is a cookie)
    @POST("api/auth/login") suspend fun login(@Body body: LoginRequest): JsonElement
    @POST("api/auth/register") suspend fun register(@Body body: RegisterRequest): RegisterResponse
    @POST("api/auth/forgot") suspend fun forgotPassword(@Body body: EmailRequest): MessageResponse
    @GET("api/auth/me") suspend fun me(): MeResponse

    // Skills & certification
    @GET("api/assessments") suspend fun assessmentsAvailable(): AssessmentsResponse
    @POST("api/assessments/{skill}/{level}/start")
    suspend fun startAssessment(@Path("skill") skill: String, @Path("level") level: Int): StartAttemptResponse
    @GET("api/attempts/{id}/questions") suspend fun attemptQuestions(@Path("id") id: String): AttemptQuestionsResponse
    @POST("api/attempts/{id}/submit")
    suspend fun submitAttempt(@Path("id") id: String, @Body body: SubmitAnswersRequest): SubmitResultResponse
    @GET("api/certificates/mine") suspend fun myCertificates(): SkillCertificatesResponse
    @GET("api/categories") suspend fun categories(): CategoriesResponse
    @GET("api/skills/catalog") suspend fun skillCatalog(): SkillCatalogResponse

    // Projects, proposals, contracts, work diary, wallet
    @GET("api/projects/mine") suspend fun myProjects(): MyProjectsResponse
    @POST("api/projects") suspend fun createProject(@Body body: ProjectRequest): CreatedProjectResponse
    @POST("api/projects/{id}/publish") suspend fun publishProject(@Path("id") id: String)
    @GET("api/projects/{id}/proposals") suspend fun projectProposals(@Path("id") id: String): ProposalsResponse
    @POST("api/proposals/{id}/stage") suspend fun setProposalStage(@Path("id") id: String, @Query("stage") stage: String)
    @POST("api/proposals/{id}/accept") suspend fun acceptProposal(@Path("id") id: String, @Body body: AcceptRequest)
    @GET("api/contracts") suspend fun contracts(): ContractsResponse
    @POST("api/milestones/{id}/fund") suspend fun fundMilestone(@Path("id") id: String)
    @POST("api/milestones/{id}/deliver") suspend fun deliverMilestone(@Path("id") id: String, @Body body: MessageRequest)
    @POST("api/deliverables/{id}/approve") suspend fun approveDeliverable(@Path("id") id: String)
    @POST("api/deliverables/{id}/dispute") suspend fun disputeDeliverable(@Path("id") id: String, @Body body: FeedbackRequest)
    @POST("api/work-diary/screenshots") suspend fun uploadWorkScreenshot(@Body body: WorkScreenshotRequest)
    @GET("api/contracts/{id}/screenshots") suspend fun contractScreenshots(@Path("id") id: String): WorkScreenshotsResponse
    @GET("api/contracts/{id}/billing") suspend fun contractBilling(@Path("id") id: String): BillingResponse
    @GET("api/wallet") suspend fun wallet(): WalletResponse

    // Gigs and gig orders
    @GET("api/gigs") suspend fun gigs(@Query("q") q: String?, @Query("category") category: String?): GigsResponse
    @GET("api/gigs/mine") suspend fun myGigs(): GigsResponse
    @GET("api/gigs/{id}") suspend fun gigDetail(@Path("id") id: String): GigDetailResponse
    @POST("api/gigs") suspend fun createGig(@Body body: GigUpsertRequest)
    @PUT("api/gigs/{id}") suspend fun updateGig(@Path("id") id: String, @Body body: GigUpsertRequest)
    @DELETE("api/gigs/{id}") suspend fun deleteGig(@Path("id") id: String)
    @POST("api/gigs/{id}/order") suspend fun orderGig(@Path("id") id: String, @Body body: GigOrderRequest)
    @GET("api/gig-orders") suspend fun gigOrders(@Query("role") role: String?): GigOrdersResponse
    @GET("api/gig-orders/{id}") suspend fun gigOrderDetail(@Path("id") id: String): GigOrderDetailResponse
    @POST("api/gig-orders/{id}/accept") suspend fun acceptGigOrder(@Path("id") id: String)
    @POST("api/gig-orders/{id}/deliver") suspend fun deliverGigOrder(@Path("id") id: String, @Body body: GigDeliverRequest)
    @POST("api/gig-orders/{id}/complete") suspend fun completeGigOrder(@Path("id") id: String)
    @POST("api/gig-orders/{id}/revision") suspend fun requestGigRevision(@Path("id") id: String, @Body body: GigRevisionRequest)
    @POST("api/gig-orders/{id}/cancel") suspend fun cancelGigOrder(@Path("id") id: String, @Body body: GigCancelRequest)
    @POST("api/gig-orders/{id}/review") suspend fun reviewGigOrder(@Path("id") id: String, @Body body: GigReviewRequest)
    @POST("api/gig-orders/{id}/messages") suspend fun sendGigOrderMessage(@Path("id") id: String, @Body body: GigMessageRequest)

    // Contests
    @GET("api/contests") suspend fun contests(@Query("mine") mine: String?): ContestsResponse
    @GET("api/contests/{id}") suspend fun contestDetail(@Path("id") id: String): ContestDetailResponse
    @POST("api/contests") suspend fun createContest(@Body body: CreateContestRequest): Contest
    @POST("api/contests/{id}/entries") suspend fun enterContest(@Path("id") id: String, @Body body: ContestEntryRequest): ContestEntry
    @POST("api/contests/{id}/award") suspend fun awardContest(@Path("id") id: String, @Body body: AwardContestRequest): Contest
    @POST("api/contests/{id}/cancel") suspend fun cancelContest(@Path("id") id: String): Contest

    // Teams
    @GET("api/teams") suspend fun teams(): TeamsResponse
    @POST("api/teams") suspend fun createTeam(@Body body: CreateTeamRequest)
    @GET("api/teams/{id}") suspend fun teamDetail(@Path("id") id: String): TeamDetailResponse
    @DELETE("api/teams/{id}") suspend fun deleteTeam(@Path("id") id: String)
    @POST("api/teams/{id}/invitations") suspend fun inviteToTeam(@Path("id") id: String, @Body body: InviteToTeamRequest)
    @POST("api/team-invitations/{token}/accept") suspend fun acceptTeamInvitation(@Path("token") token: String)
    @PUT("api/teams/{id}/members/{userId}")
    suspend fun updateMemberRole(@Path("id") id: String, @Path("userId") userId: String, @Body body: UpdateMemberRoleRequest)
    @DELETE("api/teams/{id}/members/{userId}") suspend fun removeTeamMember(@Path("id") id: String, @Path("userId") userId: String)

    // Contacts and messages
    @GET("api/contacts") suspend fun contacts(): ContactsResponse
    @POST("api/contacts") suspend fun addContact(@Body body: AddContactRequest)
    @DELETE("api/contacts/{id}") suspend fun removeContact(@Path("id") id: String)
    @POST("api/contacts/{id}/thread") suspend fun openContactThread(@Path("id") id: String): OpenConversationResponse
    @GET("api/conversations") suspend fun conversations(): ConversationsResponse
    @GET("api/conversations/{id}/messages") suspend fun conversationMessages(@Path("id") id: String): ChatMessagesResponse
    @POST("api/conversations/{id}/messages") suspend fun sendMessage(@Path("id") id: String, @Body body: MessageRequest)

    // In-app calls (media are not part of this API)
    @POST("api/calls") suspend fun startCall(@Body body: CallStartRequest): CallStartResponse
    @GET("api/calls/incoming") suspend fun incomingCall(): IncomingCallResponse
    @POST("api/calls/{id}/accept") suspend fun acceptCall(@Path("id") id: String): CallAcceptResponse
    @POST("api/calls/{id}/decline") suspend fun declineCall(@Path("id") id: String)
    @POST("api/calls/{id}/end") suspend fun endCall(@Path("id") id: String)
    @GET("api/calls/{id}") suspend fun callStatus(@Path("id") id: String): CallStatusResponse
}
