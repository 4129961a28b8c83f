/*
 * Serializable message payload whose attachment URL and attachment ID list default to empty when
 * omitted.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MessageRequest(
    val message: String,
    val attachmentUrl: String = "",
    val attachmentIds: List<String> = emptyList()
)
