/*
 * Serializable response wrapping a list of Category; a missing categories key decodes as an empty
 * list.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoriesResponse(
    @SerialName("categories") val categories: List<Category> = emptyList(),
)
