/*
 * Serializable list of a thread's messages, oldest first.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ChatMessagesResponse(
    val messages: List<ChatMessage> = emptyList(),
)
