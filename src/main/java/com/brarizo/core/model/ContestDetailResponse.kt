package com.brarizo.core.model

import kotlinx.serialization.Serializable

/**
 * Missing entries or isHost decode to an empty list and false.
 */
@Serializable
data class ContestDetailResponse(
    val contest: Contest,
    val entries: List<ContestEntry> = emptyList(),
    val isHost: Boolean = false,
)
