/*
 * Exposes gig listings and the gig order lifecycle as suspend functions, each forwarding to a
 * single BrariZoApi endpoint inside safeApi. The only state is the injected api, and nothing is
 * cached. Write calls yield Unit, so callers refetch through detail, mine, orders or orderDetail
 * to see changes. No order between calls, such as accepting before delivering, is checked here.
 */
package com.brarizo.core.data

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
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.BrariZoApi
import com.brarizo.core.net.safeApi

/**
 * Gig marketplace. Pass-through over [BrariZoApi]; every call is wrapped in
 * [safeApi] so callers get an [ApiResult] instead of an exception.
 */
class GigRepository(private val api: BrariZoApi) {
    // Marketplace browse (optional filters; blank filters are sent as null).
    suspend fun browse(q: String? = null, category: String? = null): ApiResult<GigsResponse> =
        safeApi { api.gigs(q?.takeIf { it.isNotBlank() }, category?.takeIf { it.isNotBlank() }) }

    // Current user's own listings.
    suspend fun mine(): ApiResult<GigsResponse> = safeApi { api.myGigs() }

    /**
     * Listing calls pass their id and body through unchanged. Unlike browse, nothing here is
     * trimmed or checked for blank.
     */
    suspend fun detail(id: String): ApiResult<GigDetailResponse> = safeApi { api.gigDetail(id) }
    suspend fun create(body: GigUpsertRequest): ApiResult<Unit> = safeApi { api.createGig(body) }
    suspend fun update(id: String, body: GigUpsertRequest): ApiResult<Unit> = safeApi { api.updateGig(id, body) }
    suspend fun delete(id: String): ApiResult<Unit> = safeApi { api.deleteGig(id) }

    // Place an order for a gig.
    suspend fun order(gigId: String, tier: String, instructions: String): ApiResult<Unit> =
        safeApi { api.orderGig(gigId, GigOrderRequest(tier, instructions)) }

    /**
     * A null role reaches gigOrders as null. A blank role is not turned into null the way browse
     * filters are, so it is sent as given.
     */
    suspend fun orders(role: String? = null): ApiResult<GigOrdersResponse> = safeApi { api.gigOrders(role) }
    suspend fun orderDetail(id: String): ApiResult<GigOrderDetailResponse> = safeApi { api.gigOrderDetail(id) }

    // Order transitions.
    suspend fun accept(id: String): ApiResult<Unit> = safeApi { api.acceptGigOrder(id) }
    /**
     * Transitions that carry text wrap it in a one-field request object. The note is not trimmed
     * or checked for blank here.
     */
    suspend fun deliver(id: String, note: String): ApiResult<Unit> =
        safeApi { api.deliverGigOrder(id, GigDeliverRequest(note)) }

    suspend fun complete(id: String): ApiResult<Unit> = safeApi { api.completeGigOrder(id) }
    suspend fun revision(id: String, note: String): ApiResult<Unit> =
        safeApi { api.requestGigRevision(id, GigRevisionRequest(note)) }
    suspend fun cancel(id: String, reason: String): ApiResult<Unit> =
        safeApi { api.cancelGigOrder(id, GigCancelRequest(reason)) }
    /**
     * score goes into GigReviewRequest with no range check, so any bounds are not enforced in this
     * class.
     */
    suspend fun review(id: String, score: Int, review: String): ApiResult<Unit> =
        safeApi { api.reviewGigOrder(id, GigReviewRequest(score, review)) }
    suspend fun message(id: String, body: String): ApiResult<Unit> =
        safeApi { api.sendGigOrderMessage(id, GigMessageRequest(body)) }
}
