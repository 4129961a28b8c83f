/*
 * Wraps a list of gig orders; an absent orders field decodes as an empty list.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class GigOrdersResponse(
    val orders: List<GigOrder> = emptyList(),
)
