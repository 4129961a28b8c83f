/*
 * Serializable list of notifications plus an unread count, which decode as empty and zero when
 * those fields are absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationFeed(
    val notifications: List<Notification> = emptyList(),
    val unread: Int = 0,
)
