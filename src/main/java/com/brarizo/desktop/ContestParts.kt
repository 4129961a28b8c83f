/*
 * The contests screen's loaders and click handlers: load all or my contests, open one with its
 * entries, the row body of one contest, and the host's award button on an entry.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.brarizo.core.model.Contest
import com.brarizo.core.model.ContestDetailResponse
import com.brarizo.core.model.ContestEntry
import com.brarizo.core.net.ApiResult
import com.brarizo.core.ui.formatMoney
import com.brarizo.core.ui.prettyStatus
import com.brarizo.core.ui.shortDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Loads the open contests, or the ones I host when [mine] is set. */
fun loadContests(scope: CoroutineScope, toast: Toast, mine: MutableState<Boolean>, list: MutableState<List<Contest>>) {
    scope.launch {
        when (val r = Graph.contests.list(mine.value)) {
            is ApiResult.Ok -> list.value = r.data.contests
            is ApiResult.Err -> toast.show(r.message)
        }
    }
}

/** Loads one contest with its entries into [detail]. */
fun openContest(scope: CoroutineScope, toast: Toast, detail: MutableState<ContestDetailResponse?>, id: String) {
    scope.launch {
        when (val r = Graph.contests.detail(id)) {
            is ApiResult.Ok -> detail.value = r.data
            is ApiResult.Err -> toast.show(r.message)
        }
    }
}

class ContestRowClickAction(
    private val c: Contest,
    private val scope: CoroutineScope,
    private val toast: Toast,
    private val detail: MutableState<ContestDetailResponse?>,
) : () -> Unit {
    override fun invoke() = openContest(scope, toast, detail, c.id)
}

fun ContestRowBody(c: Contest): @Composable ColumnScope.() -> Unit = {
    Text(c.title, fontWeight = FontWeight.SemiBold)
    Text(
        "Prize ${formatMoney(c.prizePaise)} · ${prettyStatus(c.status)} · ${c.entriesCount} entries · ends ${shortDate(c.deadline)}",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
    )
}

/** The host awards [entry] the prize, then the contest is reopened to show the winner. */
class ContestEntryAwardAction(
    private val scope: CoroutineScope,
    private val contest: Contest,
    private val entry: ContestEntry,
    private val toast: Toast,
    private val detail: MutableState<ContestDetailResponse?>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            when (val r = Graph.contests.award(contest.id, entry.id)) {
                is ApiResult.Ok -> { toast.show("Winner awarded — prize released"); openContest(scope, toast, detail, contest.id) }
                is ApiResult.Err -> toast.show(r.message)
            }
        }
    }
}

@Composable
fun awardButtonLabel() {
    Text("Award this entry")
}
