/*
 * Serializable referral counts and earnings in paise, each defaulting to zero when the key is
 * absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AffiliateStats(
    val total: Int = 0,
    val converted: Int = 0,
    val earnedPaise: Long = 0,
)
