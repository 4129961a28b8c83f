/*
 * Serializable saved flag and project id; absent keys decode as false and empty.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class SavedResponse(
    val saved: Boolean = false,
    val projectId: String = "",
)
