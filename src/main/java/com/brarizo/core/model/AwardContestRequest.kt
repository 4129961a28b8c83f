/*
 * Serializable payload naming the one contest entry to award, by entryId.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AwardContestRequest(
    val entryId: String
)
