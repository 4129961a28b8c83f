/*
 * Pairs a skill name with an integer level, serializable through kotlinx.serialization.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class SkillBadge(val skill: String, val level: Int)
