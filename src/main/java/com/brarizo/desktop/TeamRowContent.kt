/*
 * Renders one team inside a column: a header row with the name and member count, an optional
 * description, and two action buttons. "Invite" only stores the team in inviteFor, so the caller
 * decides what happens next. "Open" launches a coroutine on the given scope that fetches the
 * members through Graph.teams and reports their count in a toast.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.brarizo.core.model.Team
import com.brarizo.core.net.ApiResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.TeamRowContent(
    team: Team,
    scope: CoroutineScope,
    toast: Toast,
    inviteFor: MutableState<Team?>,
    teams: MutableState<List<Team>>,
) {
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
        Text(team.name, fontWeight = FontWeight.SemiBold)
        Text("${team.memberCount} members", style = MaterialTheme.typography.labelSmall)
    }
    // The description is shown only when it has non-whitespace text, so a blank description adds
    // no empty line.
    if (team.description.isNotBlank()) {
        Text(team.description, style = MaterialTheme.typography.bodySmall)
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        OutlinedButton(onClick = { inviteFor.value = team }) { Text("Invite") }
        TextButton(onClick = {
            scope.launch {
                // Any result other than Ok falls back to 0, so a failed fetch shows "0 members"
                // instead of an error message.
                val count = (Graph.teams.detail(team.id) as? ApiResult.Ok)?.data?.members?.size ?: 0
                toast.show("${team.name}: $count members")
            }
        }) { Text("Open") }
    }
}
