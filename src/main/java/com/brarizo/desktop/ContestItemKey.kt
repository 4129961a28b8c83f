package com.brarizo.desktop

import com.brarizo.core.model.Contest

// Maps a list index to the key of the contest at that index.
class ContestItemKey(private val keyOf: (Contest) -> Any, private val items: List<Contest>) : (Int) -> Any { override fun invoke(index: Int): Any = keyOf(items[index]) }
