/*
 * A client's project; the budget is in paise and projectType is fixed or hourly.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Project(
    val id: String,
    val title: String = "",
    val description: String = "",
    val skills: List<String> = emptyList(),
    @SerialName("budget_paise") val budgetPaise: Long = 0,
    @SerialName("project_type") val projectType: String = "fixed",
    val status: String = "draft",
    @SerialName("proposals_count") val proposalsCount: Int = 0,
)
