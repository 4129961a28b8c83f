/*
 * Serializable wrapper whose bankAccount defaults to null when the field is absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class BankAccountResponse(
    val bankAccount: BankAccount? = null,
)
