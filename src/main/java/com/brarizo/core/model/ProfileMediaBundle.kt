/*
 * Pairs an optional avatar with project media, defaulting to null and empty.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ProfileMediaBundle(
    val avatar: ProfileMedia? = null,
    val projects: List<ProfileMedia> = emptyList(),
)
