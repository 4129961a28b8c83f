/*
 * Fetches the MeResponse from Graph.api; submitLogin calls it right after sign-in succeeds.
 */
package com.brarizo.desktop

import com.brarizo.core.model.MeResponse

internal suspend fun loginMe(): MeResponse = Graph.api.me()
