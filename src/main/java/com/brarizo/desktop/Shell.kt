/*
 * The signed-in shell: a tab per area, the chosen area's screen, and the toast's latest message
 * at the bottom (cleared after a few seconds).
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarizo.core.model.User
import kotlinx.coroutines.delay

private val tabs = listOf("Projects", "Contracts", "Wallet", "Gigs", "Orders", "Contests", "Teams", "Contacts", "Messages", "Skills")

@Composable
fun Shell(user: User) {
    val toast = remember { Toast() }
    var tab by remember { mutableStateOf(tabs.first()) }
    val message = toast.message.value
    LaunchedEffect(message) {
        if (message != null) { delay(5000); toast.message.value = null }
    }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                tabs.forEach { t -> FilterChip(tab == t, { tab = t }, label = { Text(t) }) }
                Text("${user.fullName} · ${user.role}", Modifier.padding(start = 12.dp), style = MaterialTheme.typography.labelMedium)
            }
            Box(Modifier.weight(1f)) {
                when (tab) {
                    "Projects" -> ProjectsScreen(user, toast)
                    "Contracts" -> ContractsScreen(user, toast)
                    "Wallet" -> WalletScreen(user, toast)
                    "Gigs" -> GigsScreen(user, toast)
                    "Orders" -> OrdersScreen(user, toast)
                    "Contests" -> ContestsScreen(user, toast)
                    "Teams" -> TeamsScreen(toast)
                    "Contacts" -> ContactsScreen(toast)
                    "Messages" -> MessagesScreen(toast)
                    "Skills" -> SkillsScreen(user, toast)
                }
            }
        }
        if (message != null) {
            Surface(
                Modifier.align(Alignment.BottomCenter).padding(16.dp),
                color = MaterialTheme.colorScheme.inverseSurface,
                shape = MaterialTheme.shapes.medium,
            ) {
                Text(message, Modifier.padding(horizontal = 16.dp, vertical = 10.dp), color = MaterialTheme.colorScheme.inverseOnSurface)
            }
        }
    }
}
