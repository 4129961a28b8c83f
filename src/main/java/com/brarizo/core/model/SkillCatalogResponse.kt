/*
 * Holds a serializable list of skill categories, and a missing categories field decodes as an
 * empty list.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class SkillCatalogResponse(val categories: List<SkillCategory> = emptyList())
