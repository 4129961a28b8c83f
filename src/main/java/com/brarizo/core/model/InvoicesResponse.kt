/*
 * Wraps a serializable invoice list, which decodes to an empty list when the field is absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class InvoicesResponse(
    val invoices: List<Invoice> = emptyList(),
)
