/*
 * A team with its member count.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Team(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    @SerialName("member_count") val memberCount: Int = 0,
)
