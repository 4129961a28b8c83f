/*
 * Suspends while Graph.api fetches the MeResponse and returns it unchanged.
 */
package com.brarizo.desktop

import com.brarizo.core.model.MeResponse

internal suspend fun appRootMe(): MeResponse = Graph.api.me()
