package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ─── Gigs ─────────────────────────────────────────────────────────────────────

@Serializable
data class Gig(
    val id: String,
    val title: String = "",
    val description: String = "",
    val category: String = "",
    val skills: List<String> = emptyList(),
    @SerialName("delivery_days") val deliveryDays: Int = 7,
    val packages: List<GigPackage> = emptyList(),
    val status: String = "active",
    @SerialName("thumbnail_url") val thumbnailUrl: String = "",
    @SerialName("orders_count") val ordersCount: Int = 0,
    @SerialName("avg_rating") val avgRating: String? = null,
    @SerialName("freelancer_id") val freelancerId: String = "",
    val handle: String? = null,
    val headline: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
