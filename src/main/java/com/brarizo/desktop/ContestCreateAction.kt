/*
 * Sends the create-form values to the contests service and acts on the result. On success it
 * closes the form, switches to the user's own contests and reloads the list; on failure it shows
 * the server's message and leaves the form open.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState

import com.brarizo.core.model.Contest
import com.brarizo.core.net.ApiResult

import kotlinx.coroutines.CoroutineScope

// Publishes a new contest from the create form; the duration falls back to 14 days when it is not a number.
class ContestCreateAction(
    private val toast: Toast,
    private val titleState: MutableState<String>,
    private val briefState: MutableState<String>,
    private val prizeState: MutableState<String>,
    private val daysState: MutableState<String>,
    private val showCreateState: MutableState<Boolean>,
    private val mineState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val listState: MutableState<List<Contest>>,
) {
    suspend operator fun invoke() {
        // Title and brief are trimmed but the prize text is sent as typed; a days value of "7"
        // gives 7, while "" or "two" gives 14.
        when (val r = Graph.contests.create(titleState.value.trim(), briefState.value.trim(), prizeState.value, daysState.value.toIntOrNull() ?: 14)) {
            is ApiResult.Ok -> { toast.show("Contest published — prize escrowed"); showCreateState.value = false; mineState.value = true; loadContests(scope, toast, mineState, listState) }
            is ApiResult.Err -> { toast.show(r.message) }
        }
    }
}
