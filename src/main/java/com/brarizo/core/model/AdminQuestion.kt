/*
 * Describes one serializable question with a skill, level, options and a correct key; every field
 * has a default.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent fields decode; correctKey reads from "correct_key", and active defaults to
 * true.
 */
@Serializable
data class AdminQuestion(
    val id: String = "",
    val skill: String = "",
    val level: Int = 0,
    val question: String = "",
    val options: List<QuestionOption> = emptyList(),
    @SerialName("correct_key") val correctKey: String = "",
    val active: Boolean = true,
)
