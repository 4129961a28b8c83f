/*
 * Serializable billing reply whose periods decode as an empty list when absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class BillingResponse(
    val periods: List<BillingPeriod> = emptyList()
)
