/*
 * Serializable payload naming a target entity by type and id, with a reason string.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportRequest(
    val entityType: String,
    val entityId:   String,
    val reason:     String
)
