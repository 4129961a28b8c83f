/*
 * Serializable settlement record whose snake_case JSON keys map onto camelCase fields through
 * SerialName.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as empty strings, zero, or null timestamps.
 */
@Serializable
data class Settlement(
    val id: String = "",
    @SerialName("amount_paise")   val amountPaise: Long = 0,
    val status: String = "",
    @SerialName("account_last4")  val accountLast4: String = "",
    @SerialName("requested_at")   val requestedAt: String? = null,
    @SerialName("processed_at")   val processedAt: String? = null,
)
