/*
 * Serializable wrapper for a thread id; decoding still succeeds when the field is absent.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ThreadIdResponse(val threadId: String = "")
