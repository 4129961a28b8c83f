/*
 * Request body for ordering one package tier of a gig.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class GigOrderRequest(
    val tier: String,
    val instructions: String = "",
)
