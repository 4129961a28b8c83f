/*
 * The projects screen's loaders and click handlers: load my projects, open a project's proposals,
 * move a proposal's stage and pick a proposal to accept, and the row body of one project.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarizo.core.model.Project
import com.brarizo.core.model.Proposal
import com.brarizo.core.net.ApiResult
import com.brarizo.core.ui.formatMoney
import com.brarizo.core.ui.prettyStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reloads the signed-in client's projects; a failed load leaves the list as it was. */
fun projectsScreenLoad(scope: CoroutineScope, projects: MutableState<List<Project>>) {
    scope.launch { (Graph.projects.mine() as? ApiResult.Ok)?.let { projects.value = it.data.projects } }
}

/** Opens a project's proposals: loads them, then selects the project. */
class ProjectClickAction(
    private val project: Project,
    private val scope: CoroutineScope,
    private val toast: Toast,
    private val proposals: MutableState<List<Proposal>>,
    private val proposalsFor: MutableState<Project?>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            when (val r = Graph.projects.proposals(project.id)) {
                is ApiResult.Ok -> { proposals.value = r.data.proposals; proposalsFor.value = project }
                is ApiResult.Err -> toast.show(r.message)
            }
        }
    }
}

/** Moves a proposal to [stage], then reloads the project's proposals. */
fun stageClick(
    scope: CoroutineScope,
    pr: Proposal,
    stage: String,
    project: Project,
    toast: Toast,
    proposals: MutableState<List<Proposal>>,
    proposalsFor: MutableState<Project?>,
): () -> Unit = {
    scope.launch {
        when (val r = Graph.projects.setStage(pr.id, stage)) {
            is ApiResult.Ok -> ProjectClickAction(project, scope, toast, proposals, proposalsFor)()
            is ApiResult.Err -> toast.show(r.message)
        }
    }
}

/** Opens the accept dialog for a proposal. */
fun acceptClick(pr: Proposal, acceptFor: MutableState<Proposal?>): () -> Unit = { acceptFor.value = pr }

@Composable
fun ColumnScope.ProjectRowContent(p: Project) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(p.title, fontWeight = FontWeight.SemiBold)
        StatusBadge(prettyStatus(p.status))
    }
    Text(
        "${prettyStatus(p.projectType)} · ${formatMoney(p.budgetPaise)} · ${p.proposalsCount} proposals",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
    )
}
