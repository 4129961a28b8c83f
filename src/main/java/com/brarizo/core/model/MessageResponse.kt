/*
 * Serializable reply holding one message string, which defaults to empty when absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MessageResponse(
    val message: String = ""
)
