package com.brarizo.core.model

import kotlinx.serialization.Serializable

/**
 * A candidate's submitted answers. [forfeited] flags an abandoned attempt and
 * [proctoringViolations] counts the proctoring violations recorded for it.
 */
@Serializable
data class SubmitAnswersRequest(
    val answers: Map<String, String>,
    val forfeited: Boolean = false,
    val proctoringViolations: Int = 0,
)
