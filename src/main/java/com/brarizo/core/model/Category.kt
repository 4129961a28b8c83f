/*
 * One marketplace category.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val name: String = "",
    val slug: String = "",
)
