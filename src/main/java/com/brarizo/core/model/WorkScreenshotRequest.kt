/*
 * Serializable request carrying a contract id and thumbnail data, both required.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkScreenshotRequest(
    val contractId: String,
    val thumbnailData: String
)
