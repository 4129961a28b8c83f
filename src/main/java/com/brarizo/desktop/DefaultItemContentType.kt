package com.brarizo.desktop

// Default content type for list items: always null.
private object DefaultItemContentType : (Any?) -> Any? { override fun invoke(item: Any?): Any? = null }
