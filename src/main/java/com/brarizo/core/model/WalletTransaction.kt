/*
 * Models one wallet transaction for kotlinx JSON, mapping snake_case keys onto properties.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode without error.
 */
@Serializable
data class WalletTransaction(
    val id: String = "",
    @SerialName("amount_paise") val amountPaise: Long = 0,
    @SerialName("balance_after") val balanceAfter: Long = 0,
    val kind: String = "",
    val description: String = "",
    @SerialName("created_at") val createdAt: String? = null
)
