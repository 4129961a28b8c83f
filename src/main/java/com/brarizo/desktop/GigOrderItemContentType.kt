/*
 * Turns a list index into contentType(items[index]); indexes outside items throw.
 */
package com.brarizo.desktop

import com.brarizo.core.model.GigOrder

class GigOrderItemContentType(
    private val contentType: (GigOrder) -> Any?,
    private val items: List<GigOrder>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
