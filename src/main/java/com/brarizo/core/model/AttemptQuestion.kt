/*
 * A question of a running attempt, without its answer; options are set for multiple choice only.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AttemptQuestion(
    val id: String,
    val question: String,
    val type: String = "free_text",
    val options: List<String>? = null,
)
