/*
 * Serializable payload holding one required note string; decoding fails without it.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class GigRevisionRequest(val note: String)
