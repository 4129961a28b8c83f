/*
 * Draws one lazy-list row per index: the order at items[index] appears as a RowCard showing its
 * id. The click lambda is remembered per scope, toast and order, so recomposition reuses it until
 * one of them changes, and a click loads that order's details into selected.
 */
package com.brarizo.desktop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarizo.core.model.GigOrder
import com.brarizo.core.model.GigOrderDetailResponse
import com.brarizo.core.model.User
import kotlinx.coroutines.CoroutineScope

class GigOrderItemRow(
    private val items: List<GigOrder>,
    private val scope: CoroutineScope,
    private val toast: Toast,
    private val selected: MutableState<GigOrderDetailResponse?>,
    private val user: User?,
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items or this lookup throws.
        val o = items[index]
        // Clicking a row opens the order's details.
        val onClick: () -> Unit = remember(scope, toast, o) {
            { gigOrdersOpen(scope, toast, selected, o.id) }
        }
        RowCard(onClick) {
            Text(o.id)
        }
    }
}
