/*
 * Serializable list of a project's proposals; absent decodes as empty.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalsResponse(
    val proposals: List<Proposal> = emptyList(),
)
