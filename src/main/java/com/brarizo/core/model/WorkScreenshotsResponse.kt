/*
 * Serializable list of a contract's work-diary screenshots.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkScreenshotsResponse(
    val screenshots: List<WorkScreenshot> = emptyList(),
)
