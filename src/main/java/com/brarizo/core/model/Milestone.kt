/*
 * One milestone of a contract; amount in paise.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Milestone(
    val id: String,
    val title: String = "",
    @SerialName("amount_paise") val amountPaise: Long = 0,
    val status: String = "awaiting_funding",
)
