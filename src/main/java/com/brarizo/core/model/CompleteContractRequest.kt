/*
 * Serializable body pairing a free-text review with an integer score.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class CompleteContractRequest(
  val review: String,
  val score: Int
)
