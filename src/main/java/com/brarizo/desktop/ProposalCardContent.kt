/*
 * Renders the body of one proposal card inside a column: a header row, the cover letter, the
 * status and one stage chip per candidate stage, plus an accept button for submitted proposals.
 * Stage chip clicks go to stageClick, which receives the coroutine scope, the project, the toast
 * and the shared proposals and proposalsFor state holders. The accept button goes to acceptClick,
 * which receives the acceptFor holder.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarizo.core.model.Project
import com.brarizo.core.model.Proposal
import com.brarizo.core.ui.formatMoney
import com.brarizo.core.ui.prettyStatus
import kotlinx.coroutines.CoroutineScope

// Body of a proposal card in the projects screen: header, cover letter,
// status, candidate stage chips and, for submitted proposals, an accept button.
@Composable
fun ColumnScope.ProposalCardContent(
    proposal: Proposal,
    scope: CoroutineScope,
    toast: Toast,
    project: Project,
    proposals: MutableState<List<Proposal>>,
    proposalsFor: MutableState<Project?>,
    acceptFor: MutableState<Proposal?>,
) {
    // SpaceBetween puts the name at the left edge and the price and duration at the right edge.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        // A null freelancer name is shown as "Freelancer".
        Text(proposal.freelancerName ?: "Freelancer", fontWeight = FontWeight.SemiBold)
        // The amount goes through formatMoney, and the duration gets a "d" suffix, so 14 days
        // shows as "14d".
        Text("${formatMoney(proposal.amountPaise)} · ${proposal.durationDays}d", color = MaterialTheme.colorScheme.primary)
    }
    // Only the first 400 characters of the cover letter are shown, and a shorter letter is shown
    // in full.
    Text(proposal.coverLetter.take(400), style = MaterialTheme.typography.bodySmall)
    // Candidate pipeline: current status, then one chip per stage.
    Text(prettyStatus(proposal.status), color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall)
    Text("Candidate stage", color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall)
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Each pair holds the stored stage value and its label. A stage value that is not in this
        // list selects no chip.
        val stages = listOf("new" to "New", "shortlisted" to "Shortlisted",
            "interviewing" to "Interviewing", "offer" to "Offer",
            "hired" to "Hired", "rejected" to "Rejected")
        for ((v, lbl) in stages) {
            // The remembered click lambda is rebuilt only when scope, proposal, the stage value,
            // project or toast change.
            FilterChip(selected = proposal.stage == v,
                onClick = remember(scope, proposal, v, project, toast) { stageClick(scope, proposal, v, project, toast, proposals, proposalsFor) },
                label = { Text(lbl) })
        }
    }
    // The status must equal "submitted" exactly for the button to appear.
    if (proposal.status == "submitted") {
        Button(onClick = remember(proposal) { acceptClick(proposal, acceptFor) }) { Text("Accept") }
    }
}
