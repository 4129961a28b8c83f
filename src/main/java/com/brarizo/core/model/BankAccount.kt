/*
 * Serializable bank account record whose snake_case JSON keys map to camelCase properties.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields have defaults, so missing keys decode to empty strings and status to pending.
 */
@Serializable
data class BankAccount(
    @SerialName("account_holder") val accountHolder: String = "",
    @SerialName("account_last4") val accountLast4: String = "",
    val ifsc: String = "",
    @SerialName("bank_name") val bankName: String = "",
    val status: String = "pending"
)
