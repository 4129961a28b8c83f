/*
 * Turns a list index into key(items[index]); indexes outside items throw.
 */
package com.brarizo.desktop

import com.brarizo.core.model.GigOrder

class GigOrderItemKey(
    private val key: (GigOrder) -> Any,
    private val items: List<GigOrder>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
