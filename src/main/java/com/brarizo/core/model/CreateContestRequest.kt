package com.brarizo.core.model

import kotlinx.serialization.Serializable

/**
 * 比赛创建请求；deadlineDays 未给出时默认 14。
 */
@Serializable
data class CreateContestRequest(
    val title: String,
    val brief: String,
    val prize: String,
    val deadlineDays: Int = 14,
)
