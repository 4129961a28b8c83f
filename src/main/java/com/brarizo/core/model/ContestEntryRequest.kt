/*
 * Serializable request body carrying a contest entry's title, description and optional attachment
 * URL.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ContestEntryRequest(
    val title: String,
    val description: String,
    val attachmentUrl: String = ""
)
