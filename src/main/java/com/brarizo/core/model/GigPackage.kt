/*
 * Describes one gig pricing tier; any field missing from the input takes the default shown.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Price and delivery days map to snake_case keys, and the price is held as a whole number of
 * paise.
 */
@Serializable
data class GigPackage(
    val tier: String = "basic",
    val label: String = "",
    val description: String = "",
    @SerialName("price_paise") val pricePaise: Long = 0,
    @SerialName("delivery_days") val deliveryDays: Int = 7,
)
