/*
 * Wraps the contest calls of BrariZoApi in safeApi and keeps no state. The two reads return parsed
 * responses, while the four actions report only success or failure as ApiResult<Unit>.
 */
package com.brarizo.core.data

import com.brarizo.core.model.AwardContestRequest
import com.brarizo.core.model.ContestDetailResponse
import com.brarizo.core.model.ContestEntryRequest
import com.brarizo.core.model.ContestsResponse
import com.brarizo.core.model.CreateContestRequest
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.BrariZoApi
import com.brarizo.core.net.safeApi

class ContestRepository(private val api: BrariZoApi) {
    /**
     * The flag becomes the value "1" when true and null otherwise, so list() passes null and
     * list(true) passes "1".
     */
    suspend fun list(mine: Boolean = false): ApiResult<ContestsResponse> = safeApi { api.contests(if (mine) "1" else null) }
    suspend fun detail(id: String): ApiResult<ContestDetailResponse> = safeApi { api.contestDetail(id) }
    /**
     * The trailing Unit makes the block's result Unit, so whatever createContest returns is
     * dropped.
     */
    suspend fun create(title: String, brief: String, prize: String, deadlineDays: Int): ApiResult<Unit> =
        safeApi { api.createContest(CreateContestRequest(title, brief, prize, deadlineDays)); Unit }
    suspend fun enter(id: String, title: String, description: String, url: String): ApiResult<Unit> =
        safeApi { api.enterContest(id, ContestEntryRequest(title, description, url)); Unit }
    /**
     * The contest id and an AwardContestRequest built from entryId are passed to awardContest
     * unchanged.
     */
    suspend fun award(id: String, entryId: String): ApiResult<Unit> =
        safeApi { api.awardContest(id, AwardContestRequest(entryId)); Unit }
    suspend fun cancel(id: String): ApiResult<Unit> = safeApi { api.cancelContest(id); Unit }
}
