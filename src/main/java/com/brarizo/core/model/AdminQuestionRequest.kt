/*
 * Serializable admin payload for one skill-level question; a missing active field decodes as true.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AdminQuestionRequest(
    val skill: String,
    val level: Int,
    val question: String,
    val options: List<QuestionOption>,
    val correctKey: String,
    val active: Boolean = true,
)
