/*
 * Serializable model holding a single settlement amount, kept as a string.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable data class SettlementRequest(val amount: String)
