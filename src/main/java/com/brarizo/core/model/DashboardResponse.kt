/*
 * Serializable dashboard payload that pairs stats with optional money and rating summaries.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class DashboardResponse(
    // stats, money and rating may be missing
    val stats: Stats = Stats(),
    val money: DashboardMoney? = null,
    val rating: RatingSummary? = null
)
