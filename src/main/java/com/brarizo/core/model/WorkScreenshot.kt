/*
 * Serializable screenshot record whose snake_case JSON keys map to camelCase fields; the defaults
 * let decoding succeed when fields are missing.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkScreenshot(
    val id: String = "",
    @SerialName("contract_id") val contractId: String = "",
    @SerialName("captured_at") val capturedAt: String? = null,
    @SerialName("thumbnail_data") val thumbnailData: String = ""
)
