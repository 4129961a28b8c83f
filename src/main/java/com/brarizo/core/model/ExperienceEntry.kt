/*
 * Serializable record of four text fields, each defaulting to empty so that absent keys still
 * decode.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ExperienceEntry(
    val title: String = "",
    val company: String = "",
    val period: String = "",
    val description: String = "",
)
