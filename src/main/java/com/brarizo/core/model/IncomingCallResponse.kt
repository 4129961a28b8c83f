/*
 * Serializable wrapper whose incoming call is null when the field is absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class IncomingCallResponse(
    val incoming: IncomingCall? = null
)
