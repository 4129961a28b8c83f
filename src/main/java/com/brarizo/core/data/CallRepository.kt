/*
 * Maps in-app call actions onto BrariZoApi endpoints through safeApi, so each one yields an
 * ApiResult; every action except start and incoming addresses the call by its id.
 */
package com.brarizo.core.data

import com.brarizo.core.model.CallAcceptResponse
import com.brarizo.core.model.CallStartRequest
import com.brarizo.core.model.CallStartResponse
import com.brarizo.core.model.IncomingCallResponse
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.BrariZoApi
import com.brarizo.core.net.safeApi

/**
 * Repository for in-app calls.
 */
class CallRepository(private val api: BrariZoApi) {

    suspend fun start(contactId: String): ApiResult<CallStartResponse> =
        safeApi { api.startCall(CallStartRequest(contactId)) }

    suspend fun incoming(): ApiResult<IncomingCallResponse> =
        safeApi { api.incomingCall() }

    suspend fun accept(id: String): ApiResult<CallAcceptResponse> =
        safeApi { api.acceptCall(id) }

    suspend fun decline(id: String): ApiResult<Unit> =
        safeApi { api.declineCall(id) }

    suspend fun end(id: String): ApiResult<Unit> =
        safeApi { api.endCall(id) }

    /**
     * Unlike the other methods, this one reads only the status field of the callStatus response
     * inside safeApi, so the result carries just that string and drops the rest of the response.
     */
    suspend fun status(id: String): ApiResult<String> =
        safeApi { api.callStatus(id).status }
}
