/*
 * A freelancer's proposal on a project, with its hiring stage.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Proposal(
    val id: String,
    @SerialName("freelancer_name") val freelancerName: String? = null,
    @SerialName("amount_paise") val amountPaise: Long = 0,
    @SerialName("duration_days") val durationDays: Int = 0,
    @SerialName("cover_letter") val coverLetter: String = "",
    val status: String = "submitted",
    val stage: String = "new",
)
