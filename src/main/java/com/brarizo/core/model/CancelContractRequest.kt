/*
 * Serializable request body; reason and score have no defaults, so both are required when
 * decoding.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelContractRequest(
    @SerialName("reason") val reason: String,
    @SerialName("score") val score: Int,
)
