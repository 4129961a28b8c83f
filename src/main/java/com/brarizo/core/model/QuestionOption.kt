/*
 * Serializable pair holding one option's key and its text.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionOption(
	val key: String,
	val text: String,
)
