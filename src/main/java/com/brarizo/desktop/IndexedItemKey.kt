/*
 * Maps an index to its item's key; an index outside items throws.
 */
package com.brarizo.desktop

/** Index-based key for `items`: the key of the item at the given index. */
class IndexedItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
