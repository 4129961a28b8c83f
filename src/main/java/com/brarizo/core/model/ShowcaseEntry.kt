/*
 * Serializable title and description pair; either field may be absent when decoding.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ShowcaseEntry(
    val title: String = "",
    val description: String = "",
)
