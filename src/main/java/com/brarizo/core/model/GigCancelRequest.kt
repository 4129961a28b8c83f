/*
 * Serializable request body carrying one free-text reason for cancelling a gig.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class GigCancelRequest(val reason: String)
