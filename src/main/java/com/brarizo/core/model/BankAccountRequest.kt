/*
 * Serializable bank account payload with holder, number and IFSC; bankName may be omitted when
 * decoding.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class BankAccountRequest(
    val accountHolder: String,
    val accountNumber: String,
    val ifsc: String,
    val bankName: String = "",
)
