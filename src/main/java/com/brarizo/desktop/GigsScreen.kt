/*
 * The gigs tab: search and browse the marketplace by text and category, open a gig with its
 * packages, and (as a client) order one with instructions through GigOrderPlacement.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarizo.core.model.Gig
import com.brarizo.core.model.GigPackage
import com.brarizo.core.model.User
import com.brarizo.core.net.ApiResult
import com.brarizo.core.ui.formatMoney
import com.brarizo.core.ui.prettyStatus
import kotlinx.coroutines.launch

@Composable
private fun GigLine(g: Gig) = Text(
    "${g.category} · ${g.skills.joinToString()} · from ${formatMoney(g.packages.minOfOrNull { it.pricePaise } ?: 0)}" +
        " · ★ ${g.avgRating ?: "—"} · ${g.ordersCount} orders · @${g.handle}",
    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall,
)

@Composable
fun GigsScreen(user: User, toast: Toast) {
    var q by remember { mutableStateOf("") }
    var category by remember { mutableStateOf("") }
    var gigs by remember { mutableStateOf<List<Gig>>(emptyList()) }
    val detail = remember { mutableStateOf<Gig?>(null) }
    val orderPkg = remember { mutableStateOf<GigPackage?>(null) }
    val instructions = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    fun load() = scope.launch {
        when (val r = Graph.gigs.browse(q, category)) {
            is ApiResult.Ok -> gigs = r.data.gigs
            is ApiResult.Err -> toast.show(r.message)
        }
    }

    fun open(id: String) = scope.launch {
        when (val r = Graph.gigs.detail(id)) {
            is ApiResult.Ok -> detail.value = r.data.gig
            is ApiResult.Err -> toast.show(r.message)
        }
    }

    LaunchedEffect(Unit) { load() }

    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        val g = detail.value
        if (g == null) {
            SectionTitle("Gigs")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                HtField(q, { q = it }, "Search title, description, skills", Modifier.weight(2f))
                HtField(category, { category = it }, "Category", Modifier.weight(1f))
                Button(onClick = { load() }) { Text("Search") }
            }
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (gigs.isEmpty()) item { Text("No gigs found.", color = MaterialTheme.colorScheme.onSurfaceVariant) }
                items(gigs, key = { it.id }) { gig ->
                    RowCard({ open(gig.id) }) {
                        Text(gig.title, fontWeight = FontWeight.SemiBold)
                        GigLine(gig)
                    }
                }
            }
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedButton(onClick = { detail.value = null; load() }) { Text("← Back") }
                SectionTitle(g.title)
            }
            GigLine(g)
            Text(g.description)
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(g.packages, key = { it.tier }) { p -> HtCard { GigPackageCardContent(p, user, orderPkg) } }
            }
        }
    }

    orderPkg.value?.let { p ->
        AlertDialog(
            onDismissRequest = { orderPkg.value = null },
            title = { Text("Order ${prettyStatus(p.tier)} — ${formatMoney(p.pricePaise)}") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("The price is paid from your wallet into escrow until you complete the order.")
                    HtField(instructions.value, { instructions.value = it }, "Instructions for the freelancer")
                }
            },
            confirmButton = {
                Button(onClick = {
                    scope.launch {
                        GigOrderPlacement(p, toast, detail, instructions, orderPkg)(scope)
                        if (orderPkg.value == null) { instructions.value = ""; load() }
                    }
                }) { Text("Place order") }
            },
            dismissButton = { TextButton(onClick = { orderPkg.value = null }) { Text("Cancel") } },
        )
    }
}
