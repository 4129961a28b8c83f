/*
 * Request body for posting a project; the budget is rupee text as typed.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ProjectRequest(
    val title: String,
    val description: String,
    val skills: List<String> = emptyList(),
    val budget: String,
    val type: String = "fixed",
)
