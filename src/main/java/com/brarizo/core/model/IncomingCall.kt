/*
 * A call ringing for the signed-in user.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class IncomingCall(
    val sessionId: String = "",
    val callerName: String = "",
    val room: String = "",
)
