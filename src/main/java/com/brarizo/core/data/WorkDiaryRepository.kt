/*
 * Fetches a contract's screenshots and billing, and uploads a screenshot, wrapping each BrariZoApi
 * call in safeApi so callers get an ApiResult instead of a raw response.
 */
package com.brarizo.core.data

import com.brarizo.core.model.BillingResponse
import com.brarizo.core.model.WorkScreenshotRequest
import com.brarizo.core.model.WorkScreenshotsResponse
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.BrariZoApi
import com.brarizo.core.net.safeApi

class WorkDiaryRepository(private val api: BrariZoApi) {
    /**
     * Packs contractId and thumbnailData into a WorkScreenshotRequest; success carries Unit, no
     * response body.
     */
    suspend fun upload(contractId: String, thumbnailData: String): ApiResult<Unit> =
        safeApi { api.uploadWorkScreenshot(WorkScreenshotRequest(contractId, thumbnailData)) }

    suspend fun screenshots(contractId: String): ApiResult<WorkScreenshotsResponse> =
        safeApi { api.contractScreenshots(contractId) }

    suspend fun billing(contractId: String): ApiResult<BillingResponse> =
        safeApi { api.contractBilling(contractId) }
}
