/*
 * Serializable call-start request; contactId has no default, so decoding requires it.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class CallStartRequest(
    val contactId: String
)
