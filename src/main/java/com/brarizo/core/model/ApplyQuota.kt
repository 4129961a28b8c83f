/*
 * Serializable quota snapshot; with kotlinx defaults, missing keys decode as a free plan with zero
 * counts but canApply true.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ApplyQuota(
    val plan: String = "free",
    val planLabel: String = "Free",
    val granted: Int = 0,
    val used: Int = 0,
    val available: Int = 0,
    val canApply: Boolean = true,
    val nextRefillInSeconds: Int = 0,
)
