/*
 * A payment order that the user must complete on the payment portal.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class RazorpayOrder(
    val orderId: String = "",
    val amountPaise: Long = 0,
    val currency: String = "INR",
)
