/*
 * Serializable question with an id, prompt text and answer options, which default to empty when
 * absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AssessmentQuestion(
    val id: String,
    val question: String,
    val options: List<QuestionOption> = emptyList(),
)
