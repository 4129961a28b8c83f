/*
 * One message on a gig order.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GigOrderMessage(
    val id: String = "",
    @SerialName("sender_name") val senderName: String = "",
    val body: String = "",
    @SerialName("created_at") val createdAt: String? = null,
)
