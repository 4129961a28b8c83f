/*
 * The orders tab: the gig orders I buy and sell; the open one with its state, messages, a send box
 * and the buttons that fit my side and its state (note and score through gigOrderAction's dialog).
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarizo.core.model.GigOrder
import com.brarizo.core.model.GigOrderDetailResponse
import com.brarizo.core.model.User
import com.brarizo.core.net.ApiResult
import com.brarizo.core.ui.formatMoney
import com.brarizo.core.ui.prettyStatus
import com.brarizo.core.ui.shortDate
import kotlinx.coroutines.launch

@Composable
fun OrdersScreen(user: User, toast: Toast) {
    val buying = remember { mutableStateOf<List<GigOrder>>(emptyList()) }
    val selling = remember { mutableStateOf<List<GigOrder>>(emptyList()) }
    val selected = remember { mutableStateOf<GigOrderDetailResponse?>(null) }
    val actionDialog = remember { mutableStateOf<String?>(null) }
    val note = remember { mutableStateOf("") }
    val score = remember { mutableStateOf(5) }
    val reply = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    LaunchedEffect(selected.value) {
        (Graph.gigs.orders("client") as? ApiResult.Ok)?.let { buying.value = it.data.orders }
        (Graph.gigs.orders("freelancer") as? ApiResult.Ok)?.let { selling.value = it.data.orders }
    }

    Row(Modifier.fillMaxSize().padding(24.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        Column(Modifier.width(300.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SectionTitle("Orders")
            Text("Buying", fontWeight = FontWeight.SemiBold)
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                val list = buying.value
                items(list.size, key = GigOrderItemKey({ it.id }, list), contentType = GigOrderItemContentType(GigOrderDefaultContentType.INSTANCE, list)) {
                    GigOrderItemRow(list, scope, toast, selected, user)(this, it)
                }
            }
            Text("Selling", fontWeight = FontWeight.SemiBold)
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                val list = selling.value
                items(list.size, key = GigOrderItemKey({ it.id }, list), contentType = GigOrderItemContentType(GigOrderDefaultContentType.INSTANCE, list)) {
                    GigOrderItemRow(list, scope, toast, selected, user)(this, it)
                }
            }
        }
        val sel = selected.value
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (sel == null) {
                Text("Choose an order.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                return@Column
            }
            val o = sel.order
            val client = user.id == o.clientId
            val freelancer = user.id == o.freelancerId
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("${o.gigTitle} — ${prettyStatus(o.packageTier)} ${o.packageLabel}", style = MaterialTheme.typography.titleLarge)
                StatusBadge(prettyStatus(o.status))
            }
            Text("${o.id} · ${formatMoney(o.pricePaise)} · client ${o.clientName} · freelancer ${o.freelancerName} · due ${shortDate(o.deadline)} · ${o.revisionsCount} revisions",
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            if (o.instructions.isNotBlank()) Text("Instructions: ${o.instructions}")
            if (o.deliveryNote.isNotBlank()) Text("Delivery: ${o.deliveryNote}")
            fun direct(call: suspend () -> ApiResult<Unit>) = scope.launch {
                when (val r = call()) {
                    is ApiResult.Ok -> { toast.show("Done"); gigOrdersOpen(scope, toast, selected, o.id) }
                    is ApiResult.Err -> toast.show(r.message)
                }
            }
            fun ask(action: String) { note.value = ""; score.value = 5; actionDialog.value = action }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (freelancer && o.status == "pending") Button(onClick = { direct { Graph.gigs.accept(o.id) } }) { Text("Accept") }
                if (freelancer && o.status == "in_progress") Button(onClick = { ask("deliver") }) { Text("Deliver") }
                if (client && o.status == "delivered") {
                    Button(onClick = { direct { Graph.gigs.complete(o.id) } }) { Text("Complete") }
                    OutlinedButton(onClick = { ask("revision") }) { Text("Ask a revision") }
                }
                if (client && o.status == "completed") Button(onClick = { ask("review") }) { Text("Review") }
                if (o.status == "pending" || o.status == "in_progress") OutlinedButton(onClick = { ask("cancel") }) { Text("Cancel order") }
            }
            Text("Messages", fontWeight = FontWeight.SemiBold)
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                items(sel.messages, key = { it.id }) { m ->
                    HtCard {
                        Text("${m.senderName} · ${shortDate(m.createdAt)}", style = MaterialTheme.typography.labelSmall)
                        Text(m.body)
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                HtField(reply.value, { reply.value = it }, "Message", Modifier.weight(1f))
                Button(onClick = { direct { Graph.gigs.message(o.id, reply.value).also { if (it is ApiResult.Ok) reply.value = "" } } }) { Text("Send") }
            }
        }
    }

    val action = actionDialog.value
    val o = selected.value?.order
    if (action != null && o != null) {
        AlertDialog(
            onDismissRequest = { actionDialog.value = null },
            title = { Text(prettyStatus(action)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (action == "review") Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        (1..5).forEach { s -> FilterChip(score.value == s, { score.value = s }, label = { Text("★ $s") }) }
                    }
                    val label = mapOf("deliver" to "Delivery note", "revision" to "What to change", "cancel" to "Reason", "review" to "Review")
                    HtField(note.value, { note.value = it }, label.getValue(action))
                }
            },
            confirmButton = {
                Button(onClick = { scope.launch { gigOrderAction(action, o, toast, score, note, actionDialog, scope, selected) } }) { Text("Send") }
            },
            dismissButton = { TextButton(onClick = { actionDialog.value = null }) { Text("Close") } },
        )
    }
}
