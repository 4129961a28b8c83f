/*
 * Renders the text of one contest entry into the caller's column and, only for the host of an open
 * contest, a button under it. The button's click handler is built from the scope, contest, entry
 * and toast and also receives the shared detail state.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight

import com.brarizo.core.model.Contest
import com.brarizo.core.model.ContestDetailResponse
import com.brarizo.core.model.ContestEntry

import kotlinx.coroutines.CoroutineScope

// Card body for one contest entry; the host also sees the author and, while the contest is open, an action button.
class ContestEntryRowContent(
    private val entry: ContestEntry,
    private val detail: ContestDetailResponse,
    private val open: Boolean,
    private val scope: CoroutineScope,
    private val contest: Contest,
    private val toast: Toast,
    private val detailState: MutableState<ContestDetailResponse?>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // A winning entry gets a trophy prefix before its title; any other entry shows the title
        // alone.
        Text((if (entry.isWinner) "🏆 " else "") + entry.title, fontWeight = FontWeight.SemiBold)
        // The author line needs both host status and a non-blank name, so a host never sees an
        // empty "by" label.
        if (detail.isHost && entry.displayName.isNotBlank()) {
            Text("by ${entry.displayName}", style = MaterialTheme.typography.labelSmall)
        }
        Text(entry.description, style = MaterialTheme.typography.bodySmall)
        // Blank attachment links are skipped rather than shown as an empty line.
        if (entry.attachmentUrl.isNotBlank()) {
            Text(entry.attachmentUrl, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall)
        }
        if (detail.isHost && open) {
            // remember keeps one handler across recompositions until scope, contest, entry or
            // toast changes.
            val awardEntryClick = remember(scope, contest, entry, toast) { ContestEntryAwardAction(scope, contest, entry, toast, detailState) }
            Button(onClick = awardEntryClick) { awardButtonLabel() }
        }
    }
}
