/*
 * Holds a serializable list of Project values, which is empty when the field is absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MatchingResponse(
    val matches: List<Project> = emptyList(),
)
