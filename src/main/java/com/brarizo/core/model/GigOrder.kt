/*
 * Holds one gig order as a serializable record whose snake_case JSON keys map to camelCase
 * properties, with defaults so absent keys decode as empty text, zero, "pending" or null.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so decoding fails without it. Price is a whole number of paise in a
 * Long, and timestamps stay unparsed strings. An explicit JSON null for a non-null field does not
 * fall back to its default.
 */
@Serializable
data class GigOrder(
    val id: String,
    @SerialName("gig_id") val gigId: String = "",
    @SerialName("client_id") val clientId: String = "",
    @SerialName("freelancer_id") val freelancerId: String = "",
    @SerialName("package_tier") val packageTier: String = "",
    @SerialName("package_label") val packageLabel: String = "",
    @SerialName("price_paise") val pricePaise: Long = 0,
    @SerialName("delivery_days") val deliveryDays: Int = 0,
    val instructions: String = "",
    val status: String = "pending",
    @SerialName("delivery_note") val deliveryNote: String = "",
    val deadline: String? = null,
    @SerialName("delivered_at") val deliveredAt: String? = null,
    @SerialName("completed_at") val completedAt: String? = null,
    @SerialName("revisions_count") val revisionsCount: Int = 0,
    @SerialName("gig_title") val gigTitle: String = "",
    @SerialName("client_name") val clientName: String = "",
    @SerialName("freelancer_name") val freelancerName: String = "",
    @SerialName("created_at") val createdAt: String? = null,
)
