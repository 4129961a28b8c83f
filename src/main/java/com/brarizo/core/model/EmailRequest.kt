/*
 * Serializable payload holding one email string, encoded as a single-field object.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailRequest(
    val email: String
)
