/*
 * Call-start reply fields; each defaults to empty, so absent JSON keys still decode.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class CallStartResponse(
    val sessionId: String = "",
    val room: String = "",
    val url: String = "",
    val token: String = "",
    val calleeName: String = ""
)
