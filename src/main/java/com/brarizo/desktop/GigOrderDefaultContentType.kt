/*
 * Returns null for any argument; one shared instance is exposed as INSTANCE.
 */
package com.brarizo.desktop

class GigOrderDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Any?): Nothing? = null
    companion object {
        val INSTANCE = GigOrderDefaultContentType()
    }
}
