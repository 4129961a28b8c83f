/*
 * Serializable request body carrying one free-text note that accompanies a gig delivery.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class GigDeliverRequest(val note: String)
