/*
 * The Teams tab: my teams (each row through TeamRowContent), a form to create one, and the invite
 * dialog that a row's Invite opens.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarizo.core.model.Team
import com.brarizo.core.net.ApiResult
import kotlinx.coroutines.launch

@Composable
fun TeamsScreen(toast: Toast) {
    val scope = rememberCoroutineScope()
    val teams = remember { mutableStateOf<List<Team>>(emptyList()) }
    val showCreate = remember { mutableStateOf(false) }
    val name = remember { mutableStateOf("") }
    val desc = remember { mutableStateOf("") }
    val inviteFor = remember { mutableStateOf<Team?>(null) }
    var email by remember { mutableStateOf("") }
    LaunchedEffect(Unit) { teamsScreenLoad(scope, teams) }

    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            SectionTitle("Teams")
            Button(onClick = { name.value = ""; desc.value = ""; showCreate.value = !showCreate.value }) {
                Text(if (showCreate.value) "Close" else "New team")
            }
        }
        if (showCreate.value) HtCard {
            HtField(name.value, { name.value = it }, "Team name")
            HtField(desc.value, { desc.value = it }, "Description (optional)")
            Button(onClick = { scope.launch { createTeamAction(toast, name, desc, showCreate, scope, teams) } }) { Text("Create team") }
        }
        val list = teams.value
        if (list.isEmpty()) Text("You are in no team yet.")
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(list.size, key = IndexedItemKey({ (it as Team).id }, list), contentType = IndexedItemContentType(NullContentType, list)) {
                HtCard { TeamRowContent(list[it], scope, toast, inviteFor, teams) }
            }
        }
    }

    inviteFor.value?.let { team ->
        AlertDialog(
            onDismissRequest = { inviteFor.value = null },
            title = { Text("Invite to ${team.name}") },
            text = { HtField(email, { email = it }, "E-mail") },
            confirmButton = {
                Button(onClick = {
                    scope.launch {
                        when (val r = Graph.teams.invite(team.id, email.trim())) {
                            is ApiResult.Ok -> { toast.show("Invitation sent to ${email.trim()}"); email = ""; inviteFor.value = null }
                            is ApiResult.Err -> toast.show(r.message)
                        }
                    }
                }) { Text("Send invitation") }
            },
            dismissButton = { TextButton(onClick = { inviteFor.value = null }) { Text("Cancel") } },
        )
    }
}
