/*
 * Serializable quota flags with optional details; missing fields decode to false or null.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class QuotaResponse(
	val applies: Boolean = false,
	val quota: ApplyQuota? = null,
	val posts: Boolean = false,
	val postQuota: PostQuota? = null
)
