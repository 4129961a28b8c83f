/*
 * Holds a serializable snapshot of a posting quota: plan, counts, permission and reset time.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

/**
 * Absent fields decode to these defaults, so an empty JSON object gives plan free with canPost
 * true.
 */
@Serializable
data class PostQuota(
    val plan: String = "free",
    val planLabel: String = "Free",
    val granted: Int = 0,
    val used: Int = 0,
    val available: Int = 0,
    val canPost: Boolean = true,
    /** Seconds until the quota resets. */
    val resetInSeconds: Int = 0,
)
