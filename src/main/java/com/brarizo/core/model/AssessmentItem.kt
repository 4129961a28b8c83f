/*
 * One skill's exam ladder, its levels in order.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AssessmentItem(
    val skill: String,
    val levels: List<AssessmentLevel> = emptyList(),
)
