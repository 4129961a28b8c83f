/*
 * Graded result of a submitted attempt; a result in review is only provisionally passed.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class SubmitResultResponse(
    val score: Int = 0,
    val total: Int = 0,
    val passed: Boolean = false,
    val inReview: Boolean = false,
    val provisionalPassed: Boolean = false,
    val violations: Int = 0,
    val badge: SkillBadge? = null,
    val reason: String? = null,
)
