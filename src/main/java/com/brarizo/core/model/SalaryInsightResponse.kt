/*
 * Wraps one SalaryInsight under the JSON key "insight", defaulting to all-zero stats when the key
 * is absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class SalaryInsightResponse(
    val insight: SalaryInsight = SalaryInsight()
)
