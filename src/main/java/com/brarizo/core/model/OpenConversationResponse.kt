/*
 * Serializable wrapper whose thread field holds a ConversationRef; it has no default, so it is
 * required when decoding.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class OpenConversationResponse(val thread: ConversationRef)
