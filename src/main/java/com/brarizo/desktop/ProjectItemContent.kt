/*
 * Renders one lazy-list row per project. The item at the index is wrapped in a RowCard, and its
 * click runs a ProjectClickAction built for that project. The action also holds the proposals list
 * and selected-project states.
 */
package com.brarizo.desktop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarizo.core.model.Project
import com.brarizo.core.model.Proposal
import kotlinx.coroutines.CoroutineScope

/** Item content for the projects list: one clickable row card per project. */
class ProjectItemContent(
    private val items: List<Project>,
    private val coroutineScope: CoroutineScope,
    private val toast: Toast,
    private val proposalsState: MutableState<List<Proposal>>,
    private val proposalsForState: MutableState<Project?>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val p = items[index]

        // The click handler is remembered, keyed on the values it captures.
        val onClick = remember(coroutineScope, toast, p) {
            ProjectClickAction(p, coroutineScope, toast, proposalsState, proposalsForState)
        }

        RowCard(onClick) {
            ProjectRowContent(p)
        }
    }
}
