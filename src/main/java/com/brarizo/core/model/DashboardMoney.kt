/*
 * Serializable dashboard money figures as Long paise amounts, plus a plan summary; absent fields
 * decode to zero or PlanSummary().
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class DashboardMoney(
    val balancePaise: Long = 0,
    val totalEarnedPaise: Long = 0,
    val totalCommissionPaise: Long = 0,
    val totalSettledPaise: Long = 0,
    val pendingSettlementPaise: Long = 0,
    val plan: PlanSummary = PlanSummary(),
)
