/*
 * Wallet balance, currency and plan, defaulting to zero INR.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

/**
 * Fields missing when decoded take these defaults.
 */
@Serializable
data class WalletSummary(
    val balancePaise: Long = 0L,
    val currency: String = "INR",
    val plan: PlanSummary = PlanSummary(),
)
