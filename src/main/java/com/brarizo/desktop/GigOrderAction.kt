/*
 * Sends one gig-order action through Graph.gigs with the trimmed note and reports the result. Only
 * the review path reads score. Success shows Done, clears actionDialog and reloads the order into
 * selected through gigOrdersOpen; failure toasts the error's message.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState
import com.brarizo.core.model.GigOrder
import com.brarizo.core.model.GigOrderDetailResponse
import com.brarizo.core.net.ApiResult
import kotlinx.coroutines.CoroutineScope

internal suspend fun gigOrderAction(
    action: String,
    o: GigOrder,
    toast: Toast,
    score: MutableState<Int>,
    note: MutableState<String>,
    actionDialog: MutableState<String?>,
    scope: CoroutineScope,
    selected: MutableState<GigOrderDetailResponse?>,
) {
    // Trimming means a note made only of spaces is sent as an empty string.
    val text = note.value.trim()
    // Any action other than deliver, revision or cancel is sent as a review.
    val res = when (action) {
        "deliver" -> Graph.gigs.deliver(o.id, text)
        "revision" -> Graph.gigs.revision(o.id, text)
        "cancel" -> Graph.gigs.cancel(o.id, text)
        else -> Graph.gigs.review(o.id, score.value, text)
    }
    when (res) {
        is ApiResult.Ok -> {
            toast.show("Done")
            actionDialog.value = null
            gigOrdersOpen(scope, toast, selected, o.id)
        }
        is ApiResult.Err -> toast.show(res.message)
    }
}
