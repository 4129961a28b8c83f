/*
 * Bundles a wallet summary, its flow totals and its transactions; absent fields decode to their
 * defaults.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletResponse(
    val wallet: WalletSummary = WalletSummary(),
    val stats: WalletFlowStats = WalletFlowStats(),
    val transactions: List<WalletTransaction> = emptyList(),
)
