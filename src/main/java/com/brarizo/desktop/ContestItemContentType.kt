package com.brarizo.desktop

import com.brarizo.core.model.Contest

// Maps a list index to the content type of the contest at that index.
class ContestItemContentType(private val contentType: (Contest) -> Any?, private val items: List<Contest>) : (Int) -> Any? { override fun invoke(index: Int): Any? = contentType(items[index]) }
