/*
 * Holds an optional serializable User, which is null when the field is absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MeResponse(
    val user: User? = null,
)
