/*
 * Wraps admin questions for serialization; an absent questions field decodes as an empty list.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AdminQuestionsResponse(
    val questions: List<AdminQuestion> = emptyList(),
)
