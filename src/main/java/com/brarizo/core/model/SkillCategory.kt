/*
 * Serializable record grouping skill strings under a named, slugged category; every field defaults
 * to empty.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class SkillCategory(
    val name: String = "",
    val slug: String = "",
    val skills: List<String> = emptyList()
)
