/*
 * Serializable plan description whose defaults form the free tier: zero price, 10% commission, and
 * 12 starting applies refilled by one every two hours.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

/**
 * commissionBps and commissionPercent are set independently.
 */
@Serializable
data class PlanSummary(
    val id: String = "free",
    val label: String = "Free",
    /** Price in paise (₹ × 100). */
    val pricePaise: Long = 0L,
    /** Commission as basis points (1000 = 10%). */
    val commissionBps: Int = 1_000,
    /** Commission percent for display (10.0 = 10%). */
    val commissionPercent: Double = 10.0,
    /** Starting apply allowance. */
    val applyStart: Int = 12,
    /** Amount restored per refill interval. */
    val refillAmount: Int = 1,
    /** Hours between refills. */
    val refillIntervalHours: Int = 2,
)
