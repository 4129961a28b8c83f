/*
 * Holds one billing period's record for kotlinx.serialization, mapping its snake_case JSON keys
 * onto Kotlin properties.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present when decoding; any missing key takes its default, so absent counts and
 * amounts become zero, timestamps null, and status "billed".
 */
@Serializable
data class BillingPeriod(
    val id: String,
    @SerialName("period_start") val periodStart: String? = null,
    @SerialName("period_end") val periodEnd: String? = null,
    @SerialName("screenshots_count") val screenshotsCount: Int = 0,
    val minutes: Int = 0,
    @SerialName("hourly_rate_paise") val hourlyRatePaise: Long = 0,
    @SerialName("gross_paise") val grossPaise: Long = 0,
    @SerialName("client_fee_paise") val clientFeePaise: Long = 0,
    @SerialName("freelancer_fee_paise") val freelancerFeePaise: Long = 0,
    val status: String = "billed",
    @SerialName("created_at") val createdAt: String? = null
)
