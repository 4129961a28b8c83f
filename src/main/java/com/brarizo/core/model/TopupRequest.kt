/*
 * Serializable request whose top-up amount is kept as text, not a number.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class TopupRequest(val amount: String)
