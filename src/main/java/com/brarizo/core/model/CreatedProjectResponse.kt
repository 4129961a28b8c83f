/*
 * Serializable response holding an optional project and a notice, both defaulted.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatedProjectResponse(
    val project: Project? = null,
    val notice: String = "",
)
