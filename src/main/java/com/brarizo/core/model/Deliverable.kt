/*
 * A delivery of a milestone awaiting the client's review.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Deliverable(
    val id: String,
    @SerialName("milestone_id") val milestoneId: String = "",
    val summary: String = "",
    val status: String = "submitted",
)
