/*
 * Serializable response pairing assessment items with skill badges; either list defaults to empty
 * when missing.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AssessmentsResponse(
    val assessments: List<AssessmentItem> = emptyList(),
    val badges: List<SkillBadge> = emptyList(),
)
