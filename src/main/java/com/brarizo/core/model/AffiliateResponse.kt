/*
 * Serializable affiliate payload; every field has a default, so absent keys still decode, with
 * commission falling back to 10.0.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AffiliateResponse(
    val code: String = "",
    val shareUrl: String = "",
    val commissionPercent: Double = 10.0,
    val referrals: List<AffiliateReferral> = emptyList(),
    val stats: AffiliateStats = AffiliateStats(),
)
