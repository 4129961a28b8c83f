/*
 * Renders one contract as a block of rows inside a caller's Column, with each button's click
 * handler supplied by a separate action object. The header always shows. The diary button appears
 * only for active hourly contracts and reads its state from the shared WorkDiaryTracker. Milestone
 * and deliverable buttons depend on the user's role and the item's status. The fund and approve
 * actions receive reloadTick, while the start, manage and review actions receive actionFor, the
 * shared state that this card and its sibling cards write to.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.brarizo.core.model.Contract
import com.brarizo.core.model.User
import com.brarizo.core.ui.formatMoney
import com.brarizo.core.ui.prettyStatus
import com.brarizo.core.ui.shortDate

import kotlinx.coroutines.CoroutineScope

/**
 * Row-card UI for one contract on the Contracts tab. It shows the contract
 * header, the hourly Work-Diary timer (where applicable), the milestone list
 * with its per-milestone actions, and the approve/review actions for
 * submitted deliverables.
 */
class ContractRowCard(
    private val contract: Contract,
    private val toast: Toast,
    private val diaryTick: MutableState<Int>,
    private val user: User,
    private val scope: CoroutineScope,
    private val reloadTick: MutableState<Int>,
    private val actionFor: MutableState<Pair<String, String>?>,
) {
    /**
     * An extension on ColumnScope, so it must be called inside a Column, and every Row and Text it
     * emits stacks in that caller's column rather than in a wrapper of its own.
     */
    @Composable
    fun ColumnScope.RowCard() {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Falls back to the contract id when there is no project title. weight(1f) gives this
            // text all leftover width, which pins the status text to the right edge.
            Text(
                contract.projectTitle ?: contract.id,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f),
            )
            Text(
                prettyStatus(contract.status),
                color = MaterialTheme.colorScheme.primary,
            )
        }
        // A smaller secondary line showing the contract type and the accepted date, joined by a
        // middle dot.
        Text(
            "${prettyStatus(contract.contractType)} · started ${shortDate(contract.acceptedAt)}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )

        // WORK DIARY — start/stop timer for active hourly contracts. Reading the
        // diary tick makes this block recompose when the tracker changes state.
        if (contract.contractType == "hourly" && contract.status == "active") {
            // The value is discarded on purpose, because only the read matters for recomposition.
            diaryTick.value
            // True only when the tracker is running on this very contract. If the tracker is
            // running on another contract, this row gets false and its button behaves as a start
            // button.
            val isMine = WorkDiaryTracker.isRunning && WorkDiaryTracker.activeContractId == contract.id
            // Keyed on isMine, so a fresh action is built whenever the tracker switches to or away
            // from this contract. A stale start/stop action is therefore never kept.
            val onStartStop = remember(isMine, toast, contract) {
                DiaryButtonAction(isMine, toast, contract, diaryTick)
            }
            Button(onClick = onStartStop) { DiaryButtonLabel(isMine) }
        }

        // Milestones with per-milestone actions, followed by the submitted
        // deliverables; both are shown only when the contract has milestones.
        if (contract.milestones.isNotEmpty()) {
            // Each milestone gets one row: title on the left, then amount and status, then any
            // buttons that apply.
            contract.milestones.forEach { m ->
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "• ${m.title}",
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        "${formatMoney(m.amountPaise)} · ${prettyStatus(m.status)}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // CLIENT: fund a milestone that is awaiting funding.
                    if (user.role == "client" && m.status == "awaiting_funding") {
                        // Rebuilt only when the scope, milestone or toast changes, which keeps the
                        // click lambda stable across recompositions.
                        val onFundClick = remember(scope, m, toast) {
                            ClientFundAction(scope, m, toast, reloadTick)
                        }
                        TextButton(onClick = onFundClick) { Text("Fund \u20B9") }
                    }
                    // FREELANCER: start a funded milestone via the action dialog.
                    if (user.role == "freelancer" && m.status == "funded") {
                        // Keyed on the milestone alone. The action only needs the milestone and
                        // the shared actionFor state.
                        val onStartClick = remember(m) {
                            FreelancerStartAction(m, actionFor)
                        }
                        TextButton(onClick = onStartClick) { Text("Start") }
                    }
                    // Shown for any role. A freelancer therefore sees both Start and Manage on a
                    // funded milestone, and Manage alone once it is delivered.
                    if (m.status in listOf("funded", "delivered")) {
                        val onManageClick = remember(m) {
                            MilestoneManageAction(m, actionFor)
                        }
                        TextButton(onClick = onManageClick) { Text("Manage") }
                    }
                }
            }

            // Deliverables pending review (status "submitted").
            val awaiting = contract.deliverables.filter { dl -> dl.status == "submitted" }
            // Only submitted deliverables get a row. Deliverables in any other status are not
            // listed here.
            awaiting.forEach { dl ->
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // take(60) cuts long summaries to their first 60 characters with no ellipsis.
                    // A 200-character summary shows only characters 1 to 60.
                    Text(
                        "Delivery: ${dl.summary.take(60)}",
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Non-clients still see the delivery row, but with no buttons.
                    if (user.role == "client") {
                        val onApproveClick = remember(scope, dl, toast) {
                            DeliveryAcceptAction(scope, dl, toast, reloadTick)
                        }
                        TextButton(onClick = onApproveClick) { Text("Approve") }
                        // Approve goes straight to DeliveryAcceptAction with the scope and
                        // reloadTick. Review only passes the deliverable and actionFor.
                        val onReviewClick = remember(dl) {
                            DeliveryDisputeAction(dl, actionFor)
                        }
                        TextButton(onClick = onReviewClick) { Text("Review") }
                    }
                }
            }
        }
    }
}
