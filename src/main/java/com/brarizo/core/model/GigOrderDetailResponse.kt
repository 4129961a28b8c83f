/*
 * Serializable response pairing a gig order with its messages; a missing messages field decodes as
 * an empty list.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class GigOrderDetailResponse(
    val order: GigOrder,
    val messages: List<GigOrderMessage> = emptyList(),
)
