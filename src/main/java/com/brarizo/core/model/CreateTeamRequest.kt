package com.brarizo.core.model

import kotlinx.serialization.Serializable

/** 创建团队请求 */
@Serializable
data class CreateTeamRequest(
    val name: String,
    val description: String = "",
)
