/*
 * Serializable media entry; JSON key sort_order maps to sortOrder, absent fields take defaults.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileMedia(
    val id: String = "",
    val kind: String = "",
    val caption: String = "",
    @SerialName("sort_order") val sortOrder: Int = 0,
)
