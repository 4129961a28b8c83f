/*
 * Serializable invite naming a target handle, with an optional message that defaults to an empty
 * string.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class InviteRequest(val handle: String, val message: String = "")
