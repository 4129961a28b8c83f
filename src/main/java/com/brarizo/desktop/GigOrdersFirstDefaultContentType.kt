/*
 * Returns null for any argument; one shared instance is exposed as INSTANCE.
 */
package com.brarizo.desktop

class GigOrdersFirstDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Any?): Nothing? = null
    companion object {
        val INSTANCE = GigOrdersFirstDefaultContentType()
    }
}
