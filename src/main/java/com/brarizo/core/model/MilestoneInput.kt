/*
 * Serializable pair of a milestone title and its amount, both held as text.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MilestoneInput(
    val title: String,
    val amount: String
)
