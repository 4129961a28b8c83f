/*
 * Serializable payload pairing an integer score with review text, which may be omitted when
 * decoding.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class GigReviewRequest(val score: Int, val review: String = "")
