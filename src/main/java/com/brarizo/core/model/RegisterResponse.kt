/*
 * Reply to a registration; message tells what to do next.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse(
    val message: String = "",
)
