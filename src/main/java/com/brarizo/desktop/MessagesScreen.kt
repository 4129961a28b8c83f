/*
 * The Messages tab: my conversations on the left, the selected one's messages on the right with a
 * box to send a message into it.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarizo.core.model.ChatMessage
import com.brarizo.core.model.Conversation
import com.brarizo.core.net.ApiResult
import com.brarizo.core.ui.shortDate
import kotlinx.coroutines.launch

@Composable
fun MessagesScreen(toast: Toast) {
    val scope = rememberCoroutineScope()
    var conversations by remember { mutableStateOf<List<Conversation>>(emptyList()) }
    var selected by remember { mutableStateOf<Conversation?>(null) }
    var messages by remember { mutableStateOf<List<ChatMessage>>(emptyList()) }
    var draft by remember { mutableStateOf("") }

    // Reloads the conversations and, when one is given, that conversation's messages.
    fun load(c: Conversation?) = scope.launch {
        (Graph.messages.conversations() as? ApiResult.Ok)?.let { conversations = it.data.conversations }
        if (c != null) when (val r = Graph.messages.messages(c.id)) {
            is ApiResult.Ok -> { selected = c; messages = r.data.messages }
            is ApiResult.Err -> toast.show(r.message)
        }
    }
    LaunchedEffect(Unit) { load(null) }

    Row(Modifier.fillMaxSize().padding(24.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        Column(Modifier.width(320.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SectionTitle("Messages")
            if (conversations.isEmpty()) Text("No conversations yet: open one from a contact.")
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(conversations.size, key = IndexedItemKey({ (it as Conversation).id }, conversations), contentType = IndexedItemContentType(NullContentType, conversations)) {
                    val c = conversations[it]
                    RowCard(onClick = { load(c) }) {
                        Text(c.title, fontWeight = if (c.id == selected?.id) FontWeight.Bold else FontWeight.Normal)
                        Text(c.lastMessage, style = MaterialTheme.typography.bodySmall, maxLines = 1)
                    }
                }
            }
        }
        val open = selected
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (open == null) Text("Pick a conversation.")
            else {
                Text(open.title, style = MaterialTheme.typography.titleLarge)
                LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(messages.size, key = IndexedItemKey({ (it as ChatMessage).id }, messages), contentType = IndexedItemContentType(NullContentType, messages)) {
                        val m = messages[it]
                        Column {
                            Text("${m.senderName} · ${shortDate(m.createdAt)}", style = MaterialTheme.typography.labelSmall)
                            Text(m.body)
                        }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    HtField(draft, { draft = it }, "Write a message", Modifier.weight(1f))
                    Button(onClick = {
                        scope.launch {
                            when (val r = Graph.messages.send(open.id, draft.trim())) {
                                is ApiResult.Ok -> { draft = ""; load(open) }
                                is ApiResult.Err -> toast.show(r.message)
                            }
                        }
                    }) { Text("Send") }
                }
            }
        }
    }
}
