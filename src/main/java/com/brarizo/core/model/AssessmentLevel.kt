/*
 * State of one level for the signed-in user; exam names the attached exam, if any.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AssessmentLevel(
    val level: Int,
    val isOpen: Boolean = false,
    val available: Boolean = true,
    val passed: Boolean = false,
    val badgeVerified: Boolean = false,
    val attemptsLeft: Int? = null,
    val exam: String? = null,
)
