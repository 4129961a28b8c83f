/*
 * Serializable response with a whole-number Long balance that falls back to 0 when the field is
 * missing.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class AdminWalletAdjustResponse(
    val balance: Long = 0L,
)
