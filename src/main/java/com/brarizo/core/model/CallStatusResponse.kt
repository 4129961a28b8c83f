/*
 * Wraps one status string; an absent JSON key decodes as empty.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class CallStatusResponse(val status: String = "")
