/*
 * Forwards each assessment request to BrariZoApi inside safeApi, so every method returns an
 * ApiResult rather than the raw response; questions and submit both take an attempt id, which ties
 * them to a single attempt.
 */
package com.brarizo.core.data

import com.brarizo.core.model.AssessmentsResponse
import com.brarizo.core.model.AttemptQuestionsResponse
import com.brarizo.core.model.StartAttemptResponse
import com.brarizo.core.model.SubmitAnswersRequest
import com.brarizo.core.model.SubmitResultResponse
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.BrariZoApi
import com.brarizo.core.net.safeApi

/**
 * Repository for skill assessments.
 */
class AssessmentRepository(private val api: BrariZoApi) {

    suspend fun available(): ApiResult<AssessmentsResponse> =
        safeApi { api.assessmentsAvailable() }

    suspend fun start(skill: String, level: Int): ApiResult<StartAttemptResponse> =
        safeApi { api.startAssessment(skill, level) }

    suspend fun questions(attemptId: String): ApiResult<AttemptQuestionsResponse> =
        safeApi { api.attemptQuestions(attemptId) }

    /**
     * Packs the answer map, forfeit flag and violation count into one SubmitAnswersRequest; with
     * the defaults, the request marks the attempt as not forfeited with zero proctoring
     * violations.
     */
    suspend fun submit(
        attemptId: String,
        answers: Map<String, String>,
        forfeited: Boolean = false,
        proctoringViolations: Int = 0,
    ): ApiResult<SubmitResultResponse> =
        safeApi { api.submitAttempt(attemptId, SubmitAnswersRequest(answers, forfeited, proctoringViolations)) }
}
