/*
 * Looks up the contest at a list index and wraps it in a row card whose click action and body are
 * both built from that contest.
 */
package com.brarizo.desktop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.brarizo.core.model.Contest
import com.brarizo.core.model.ContestDetailResponse

import kotlinx.coroutines.CoroutineScope

// Renders one contest of the list as a clickable card.
class ContestItemContent(
    private val items: List<Contest>,
    private val scope: CoroutineScope,
    private val toast: Toast,
    private val detailState: MutableState<ContestDetailResponse?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // An index outside items throws here.
        val c = items[index]
        // The click action is remembered per scope, toast and contest, so recomposition reuses it.
        val onClick = remember(scope, toast, c) { ContestRowClickAction(c, scope, toast, detailState) }
        RowCard(
            onClick = onClick,
            content = ContestRowBody(c),
        )
    }
}
