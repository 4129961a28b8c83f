/*
 * Average rating and review count; data only.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class RatingSummary(
    val average: Double = 0.0,
    val count: Int = 0,
)
