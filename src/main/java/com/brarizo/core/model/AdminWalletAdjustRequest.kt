/*
 * Serializable request body that pairs a fractional Double adjustment amount with a free-text
 * reason.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AdminWalletAdjustRequest(
    val amount: Double,
    val reason: String,
)
