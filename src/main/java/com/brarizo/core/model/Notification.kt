/*
 * A notification record; data only.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val id: String = "",
    val title: String = "",
    val read: Boolean = false,
)
