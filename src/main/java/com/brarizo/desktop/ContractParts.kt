/*
 * The click handlers of a contract card: fund a milestone and approve a delivery directly; start,
 * manage and review open the contract screen's dialog through actionFor (kind to id); start or
 * stop the work diary. reloadTick is bumped after a change so the screen reloads its contracts.
 */
package com.brarizo.desktop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarizo.core.model.Contract
import com.brarizo.core.model.Deliverable
import com.brarizo.core.model.Milestone
import com.brarizo.core.net.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClientFundAction(
    private val scope: CoroutineScope,
    private val m: Milestone,
    private val toast: Toast,
    private val reloadTick: MutableState<Int>,
) : () -> Unit {
    override fun invoke() =
        runThenReload(scope, toast, reloadTick, "Milestone funded — payment held in escrow") { Graph.projects.fund(m.id) }
}

class FreelancerStartAction(private val m: Milestone, private val actionFor: MutableState<Pair<String, String>?>) : () -> Unit {
    override fun invoke() { actionFor.value = "start" to m.id }
}

class MilestoneManageAction(private val m: Milestone, private val actionFor: MutableState<Pair<String, String>?>) : () -> Unit {
    override fun invoke() { actionFor.value = "manage" to m.id }
}

class DeliveryAcceptAction(
    private val scope: CoroutineScope,
    private val dl: Deliverable,
    private val toast: Toast,
    private val reloadTick: MutableState<Int>,
) : () -> Unit {
    override fun invoke() =
        runThenReload(scope, toast, reloadTick, "Delivery approved — payment released") { Graph.projects.approve(dl.id) }
}

/** Runs one contract call; on success toasts [done] and bumps reloadTick, else toasts the error. */
private fun runThenReload(scope: CoroutineScope, toast: Toast, reloadTick: MutableState<Int>, done: String, call: suspend () -> ApiResult<Unit>) {
    scope.launch {
        when (val r = call()) {
            is ApiResult.Ok -> { toast.show(done); reloadTick.value++ }
            is ApiResult.Err -> toast.show(r.message)
        }
    }
}

class DeliveryDisputeAction(private val dl: Deliverable, private val actionFor: MutableState<Pair<String, String>?>) : () -> Unit {
    override fun invoke() { actionFor.value = "review" to dl.id }
}

/** Starts the work diary on this contract, or stops it when it runs here. */
class DiaryButtonAction(
    private val isMine: Boolean,
    private val toast: Toast,
    private val contract: Contract,
    private val diaryTick: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        if (isMine) {
            WorkDiaryTracker.stop()
            toast.show("Work diary stopped")
        } else {
            WorkDiaryTracker.start(contract.id)
            toast.show("Work diary started — screenshots are taken while it runs")
        }
        diaryTick.value++
    }
}

@Composable
fun DiaryButtonLabel(isMine: Boolean) {
    Text(if (isMine) "Stop work diary" else "Start work diary")
}
