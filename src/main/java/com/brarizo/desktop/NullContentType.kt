/*
 * Content-type lambda for lazy items that returns null for every item.
 */
package com.brarizo.desktop

/** Default content type for `items`: every item gets a null content type. */
object NullContentType : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
