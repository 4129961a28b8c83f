/*
 * Serializable list of settlements plus an optional bank account; absent fields decode as empty or
 * null.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable data class SettlementsResponse(
    val settlements: List<Settlement> = emptyList(),
    val bankAccount: BankAccount? = null,
)
