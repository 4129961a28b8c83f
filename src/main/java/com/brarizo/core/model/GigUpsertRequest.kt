/*
 * Request body for creating or updating a gig; every field besides title and description has a
 * default.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

/**
 * When decoding, only title and description are required, and any missing field takes its default
 * below.
 */
@Serializable
data class GigUpsertRequest(
    val title: String,
    val description: String,
    val category: String = "",
    val skills: List<String> = emptyList(),
    val deliveryDays: Int = 7,
    val packages: List<GigPackage> = emptyList(),
    val status: String = "active",
)
