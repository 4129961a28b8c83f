/*
 * One message thread with the other party's name and the last message.
 */
package com.brarizo.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Conversation(
    val id: String,
    val title: String = "",
    @SerialName("last_message") val lastMessage: String = "",
)
