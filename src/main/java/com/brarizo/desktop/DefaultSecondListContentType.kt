package com.brarizo.desktop

// Default content type for the items of the second list: always null.
private object DefaultSecondListContentType : (Any?) -> Any? { override fun invoke(item: Any?): Any? = null }
