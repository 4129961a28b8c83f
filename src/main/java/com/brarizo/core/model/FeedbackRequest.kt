package com.brarizo.core.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes this as an object with one "feedback" string field.
 */
@Serializable
data class FeedbackRequest(val feedback: String)
