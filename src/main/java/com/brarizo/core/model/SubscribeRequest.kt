/*
 * Serializable request carrying a plan name and an optional method, which defaults to null.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeRequest(
    val plan: String,
    val method: String? = null
)
