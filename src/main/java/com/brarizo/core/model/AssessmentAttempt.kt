/*
 * One exam attempt as the server tracks it; remainingSeconds is what is left of the time limit.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AssessmentAttempt(
    val id: String = "",
    val skill: String = "",
    val level: Int = 0,
    val timeLimitSeconds: Int = 0,
    val remainingSeconds: Int = 0,
)
