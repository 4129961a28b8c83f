/*
 * Reply to starting an exam: the attempt, or a payment order when the level's fee is unpaid.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class StartAttemptResponse(
    val attempt: AssessmentAttempt = AssessmentAttempt(),
    val razorpay: RazorpayOrder? = null,
)
