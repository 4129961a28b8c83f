/*
 * Orders package p's tier on the gig in detail with trimmed instructions and toasts the result.
 * Success clears orderPkg and detail, while failure leaves both in place.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState

import com.brarizo.core.model.Gig
import com.brarizo.core.model.GigPackage
import com.brarizo.core.net.ApiResult

import kotlinx.coroutines.CoroutineScope

/** Places an order for the selected gig's package and reports the outcome through the toast. */
internal class GigOrderPlacement(
    private val p: GigPackage,
    private val toast: Toast,
    private val detail: MutableState<Gig?>,
    private val instructions: MutableState<String>,
    private val orderPkg: MutableState<GigPackage?>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // detail.value must be non-null at call time, or the !! throws before any request is made.
        when (val r = Graph.gigs.order(
            detail.value!!.id,
            p.tier,
            instructions.value.trim(),
        )) {
            is ApiResult.Ok -> {
                toast.show("Order placed — payment escrowed")
                orderPkg.value = null
                detail.value = null
            }
            is ApiResult.Err -> toast.show(r.message)
        }
    }
}
