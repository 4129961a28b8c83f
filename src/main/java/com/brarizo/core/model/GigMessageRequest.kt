/*
 * Serializable request payload holding only the text body of a gig message.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class GigMessageRequest(val body: String)
