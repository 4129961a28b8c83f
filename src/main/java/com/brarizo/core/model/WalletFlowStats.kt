/*
 * Serializable wallet totals in paise; each defaults to zero when absent from input.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletFlowStats(
    val totalEarnedPaise: Long = 0L,
    val totalCommissionPaise: Long = 0L,
    val totalSettledPaise: Long = 0L,
)
