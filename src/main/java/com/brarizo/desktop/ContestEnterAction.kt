/*
 * Sends the entry form's trimmed title, description and link for the contest held in the given
 * detail. On success it hides the form and reloads that contest by id into the detail state; on
 * failure the server message is shown and the form stays open.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState

import com.brarizo.core.model.ContestDetailResponse
import com.brarizo.core.net.ApiResult

import kotlinx.coroutines.CoroutineScope

// Submits an entry to the shown contest and reopens it on success.
class ContestEnterAction(
    private val detail: ContestDetailResponse,
    private val toast: Toast,
    private val titleState: MutableState<String>,
    private val descState: MutableState<String>,
    private val urlState: MutableState<String>,
    private val showEnterState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val detailState: MutableState<ContestDetailResponse?>,
) {
    suspend operator fun invoke() {
        // The contest id comes from the detail captured at construction, not from detailState.
        when (val r = Graph.contests.enter(detail.contest.id, titleState.value.trim(), descState.value.trim(), urlState.value.trim())) {
            is ApiResult.Ok -> { toast.show("Entry submitted — good luck!"); showEnterState.value = false; openContest(scope, toast, detailState, detail.contest.id) }
            is ApiResult.Err -> { toast.show(r.message) }
        }
    }
}
