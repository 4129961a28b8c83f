/*
 * Serializable reference to a conversation that carries only its string id.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable data class ConversationRef(val id: String)
