package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Aggregate salary stats. All monetary fields are in paise.
@Serializable
data class SalaryInsight(
    val count: Int = 0,
    @SerialName("min_paise") val minPaise: Long = 0,
    @SerialName("median_paise") val medianPaise: Long = 0,
    @SerialName("max_paise") val maxPaise: Long = 0,
    @SerialName("avg_paise") val avgPaise: Long = 0
)
