/*
 * Creates a team from the trimmed name and description fields. On success it toasts, hides the
 * create form and reloads the team list through teamsScreenLoad. On failure it toasts the returned
 * error message.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState

import com.brarizo.core.model.Team
import com.brarizo.core.net.ApiResult

import kotlinx.coroutines.CoroutineScope

suspend fun createTeamAction(
    toast: Toast,
    name: MutableState<String>,
    desc: MutableState<String>,
    showCreate: MutableState<Boolean>,
    scope: CoroutineScope,
    teams: MutableState<List<Team>>,
) {
    when (val r = Graph.teams.create(name.value.trim(), desc.value.trim())) {
        is ApiResult.Ok -> {
            toast.show("Team created")
            showCreate.value = false
            teamsScreenLoad(scope, teams)
        }
        is ApiResult.Err -> toast.show(r.message)
    }
}
