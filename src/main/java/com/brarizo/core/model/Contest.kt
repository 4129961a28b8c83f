package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable record whose SerialName keys map snake_case JSON fields; every field but id has a
 * default, so absent keys decode to empty text, zero, null, or status "open".
 */
@Serializable
data class Contest(
    val id: String,
    @SerialName("client_id") val clientId: String = "",
    val title: String = "",
    val brief: String = "",
    @SerialName("prize_paise") val prizePaise: Long = 0,
    val status: String = "open",
    val deadline: String? = null,
    @SerialName("entries_count") val entriesCount: Int = 0,
    @SerialName("created_at") val createdAt: String? = null,
)
