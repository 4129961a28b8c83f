/*
 * Serializable response wrapper that nests a single Gig under its gig field.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class GigDetailResponse(val gig: Gig)
