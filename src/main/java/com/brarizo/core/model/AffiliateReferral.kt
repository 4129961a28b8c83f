/*
 * Describes one referral entry decoded from snake_case JSON, with the commission held as whole
 * paise in a Long.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so objects with missing keys still decode.
 */
@Serializable
data class AffiliateReferral(
    @SerialName("referred_user_id") val referredUserId: String = "",
    @SerialName("full_name") val fullName: String = "",
    val role: String = "",
    val status: String = "",
    @SerialName("commission_paise") val commissionPaise: Long = 0,
    @SerialName("created_at") val createdAt: String? = null
)
