/*
 * An invitation record; data only.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class Invitation(
    val id: String = "",
    val email: String = "",
)
