/*
 * A contract with its milestones and deliverables; contractType is fixed or hourly.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Contract(
    val id: String,
    @SerialName("project_title") val projectTitle: String? = null,
    val status: String = "active",
    @SerialName("contract_type") val contractType: String = "fixed",
    @SerialName("accepted_at") val acceptedAt: String? = null,
    val milestones: List<Milestone> = emptyList(),
    val deliverables: List<Deliverable> = emptyList(),
)
