/*
 * Builds a milestone list from the accept form and sends it with the proposal id through
 * Graph.projects.accept. On success it clears the accept and proposals selections and calls
 * projectsScreenLoad. On failure it only shows the error message, and the form stays open.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState
import com.brarizo.core.model.AcceptRequest
import com.brarizo.core.model.MilestoneInput
import com.brarizo.core.model.Project
import com.brarizo.core.model.Proposal
import com.brarizo.core.net.ApiResult
import kotlinx.coroutines.CoroutineScope

/** Accepts a proposal with one milestone, plus a second one when it has a title and a positive amount. */
internal class AcceptProposalAction(
    private val proposal: Proposal,
    private val toast: Toast,
    private val milestone1TitleState: MutableState<String>,
    private val milestone1AmountState: MutableState<String>,
    private val milestone2TitleState: MutableState<String>,
    private val milestone2AmountState: MutableState<String>,
    private val acceptForState: MutableState<Proposal?>,
    private val proposalsForState: MutableState<Project?>,
    private val scope: CoroutineScope,
    private val projectsState: MutableState<List<Project>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val ms = buildList {
            // The first milestone is always sent, with its amount passed on as the raw string.
            add(MilestoneInput(milestone1TitleState.value.trim(), milestone1AmountState.value))
            // The second milestone is added only when its title is non-blank and its amount parses
            // as a Long above zero. Both "abc" and "0" count as 0, so either one drops it.
            if (milestone2TitleState.value.isNotBlank() && (milestone2AmountState.value.toLongOrNull() ?: 0L) > 0L) {
                add(MilestoneInput(milestone2TitleState.value.trim(), milestone2AmountState.value))
            }
        }
        when (val r = Graph.projects.accept(proposal.id, AcceptRequest(ms))) {
            is ApiResult.Ok -> {
                toast.show("Proposal accepted — contract created")
                acceptForState.value = null
                proposalsForState.value = null
                projectsScreenLoad(scope, projectsState)
            }
            is ApiResult.Err -> toast.show(r.message)
        }
    }
}
