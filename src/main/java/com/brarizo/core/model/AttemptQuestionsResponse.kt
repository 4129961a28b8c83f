/*
 * The attempt with its questions.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AttemptQuestionsResponse(
    val attempt: AssessmentAttempt,
    val questions: List<AttemptQuestion> = emptyList(),
)
