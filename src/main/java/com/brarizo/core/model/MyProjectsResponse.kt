/*
 * Serializable holder of a projects list, which defaults to empty when the field is absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MyProjectsResponse(
    val projects: List<Project> = emptyList()
)
