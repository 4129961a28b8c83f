package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; any other missing key falls back to an empty string, false or
 * null, and createdAt stays an unparsed string.
 */
@Serializable
data class ContestEntry(
    val id: String,
    @SerialName("freelancer_id") val freelancerId: String = "",
    val title: String = "",
    val description: String = "",
    @SerialName("attachment_url") val attachmentUrl: String = "",
    @SerialName("is_winner") val isWinner: Boolean = false,
    @SerialName("display_name") val displayName: String = "",
    @SerialName("created_at") val createdAt: String? = null,
)
