/*
 * Maps an index to a content type by applying contentType to items[index].
 */
package com.brarizo.desktop

/** Index-based content type for `items`: the content type of the item at the given index. */
class IndexedItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
