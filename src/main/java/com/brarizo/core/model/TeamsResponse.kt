/*
 * Serializable list of teams; absent decodes as empty.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class TeamsResponse(
    val teams: List<Team> = emptyList(),
)
