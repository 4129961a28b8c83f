/*
 * Dashboard counters; data only.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class Stats(
    val activeContracts: Int = 0,
    val openProjects: Int = 0,
)
