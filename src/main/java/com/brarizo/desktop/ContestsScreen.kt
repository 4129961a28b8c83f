/*
 * The Contests tab: all open contests or mine, a client's create form, and the chosen contest with
 * its entries (the host awards one) and a freelancer's enter form while it is open.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarizo.core.model.Contest
import com.brarizo.core.model.ContestDetailResponse
import com.brarizo.core.model.User
import com.brarizo.core.ui.formatMoney
import com.brarizo.core.ui.prettyStatus
import com.brarizo.core.ui.shortDate
import kotlinx.coroutines.launch

@Composable
fun ContestsScreen(user: User, toast: Toast) {
    val scope = rememberCoroutineScope()
    val mine = remember { mutableStateOf(false) }
    val list = remember { mutableStateOf(emptyList<Contest>()) }
    val detail = remember { mutableStateOf<ContestDetailResponse?>(null) }
    val showCreate = remember { mutableStateOf(false) }
    val form = remember { List(4) { mutableStateOf("") } }
    val showEnter = remember { mutableStateOf(false) }
    val entry = remember { List(3) { mutableStateOf("") } }
    // Reloads the list at the start and whenever the shown contest changes (entered, awarded).
    LaunchedEffect(detail.value) { loadContests(scope, toast, mine, list) }

    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            SectionTitle("Contests")
            listOf(false to "All open", true to "Mine").forEach { (m, label) ->
                FilterChip(mine.value == m, { mine.value = m; loadContests(scope, toast, mine, list) }, label = { Text(label) })
            }
            if (user.role == "client") OutlinedButton({ showCreate.value = !showCreate.value }) { Text("New contest") }
        }
        if (showCreate.value) HtCard {
            listOf("Title", "Brief", "Prize (₹)", "Deadline in days").forEachIndexed { i, l -> HtField(form[i].value, { form[i].value = it }, l) }
            Button({ scope.launch { ContestCreateAction(toast, form[0], form[1], form[2], form[3], showCreate, mine, scope, list)() } }) { Text("Publish and escrow the prize") }
        }
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            val items = list.value
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(items.size, key = ContestItemKey({ it.id }, items), contentType = ContestItemContentType(NullContentType, items)) {
                    ContestItemContent(items, scope, toast, detail)(this, it)
                }
            }
            val d = detail.value
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (d == null) item { Text("Choose a contest") } else {
                    val c = d.contest
                    val open = c.status == "open"
                    item {
                        HtCard {
                            Text(c.title, style = MaterialTheme.typography.titleLarge)
                            StatusBadge(prettyStatus(c.status))
                            Text(c.brief)
                            Text("Prize ${formatMoney(c.prizePaise)} · ends ${shortDate(c.deadline)}")
                            if (open && !d.isHost && user.role == "freelancer") {
                                if (!showEnter.value) Button({ showEnter.value = true }) { Text("Enter this contest") }
                                else {
                                    listOf("Entry title", "Description", "Link").forEachIndexed { i, l -> HtField(entry[i].value, { entry[i].value = it }, l) }
                                    Button({ scope.launch { ContestEnterAction(d, toast, entry[0], entry[1], entry[2], showEnter, scope, detail)() } }) { Text("Submit entry") }
                                }
                            }
                        }
                    }
                    item { Text("Entries (${d.entries.size})") }
                    items(d.entries, key = { it.id }) { e -> HtCard { ContestEntryRowContent(e, d, open, scope, c, toast, detail)(this) } }
                }
            }
        }
    }
}
