/*
 * Serializable wrapper for a conversations list; a missing key decodes as an empty list.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable data class ConversationsResponse(val conversations: List<Conversation> = emptyList())
