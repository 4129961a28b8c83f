/*
 * Serializable subscription result where every field has a default, so absent JSON keys decode as
 * false, empty, zero or null.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeResponse(
    val pending: Boolean = false,
    val subscribed: Boolean = false,
    val plan: String = "",
    val method: String = "",
    val isUpgrade: Boolean = false,
    val chargePaise: Long = 0L,
    val razorpay: RazorpayOrder? = null
)
