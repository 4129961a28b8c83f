/*
 * Serializable list of contests, which decodes to an empty list when the field is absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ContestsResponse(
    val contests: List<Contest> = emptyList()
)
