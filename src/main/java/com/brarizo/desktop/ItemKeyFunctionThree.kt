/*
 * Turns an index into its item's key; out-of-range indices throw.
 */
package com.brarizo.desktop

/** Index-based key for `items`: the key of the item at the given index. */
class ItemKeyFunctionThree(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
