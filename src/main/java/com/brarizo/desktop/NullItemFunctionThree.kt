/*
 * Content-type lambda for lazy items that yields null for any item.
 */
package com.brarizo.desktop

/** Default content type for `items`: every item gets a null content type. */
object NullItemFunctionThree : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
