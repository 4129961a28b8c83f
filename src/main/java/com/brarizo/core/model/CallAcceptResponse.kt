/*
 * Serializable call-accept reply; missing room, url or token fields fall back to defaults.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class CallAcceptResponse(
    val room: String = "",
    val url: String = "",
    val token: String = ""
)
