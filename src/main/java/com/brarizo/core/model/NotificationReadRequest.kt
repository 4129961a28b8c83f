/*
 * Serializable request carrying an optional id, which decodes as null when omitted.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationReadRequest(
    val id: String? = null,
)
