/*
 * Serializable pair of a portfolio entry's title and its URL.
 */
package com.brarizo.core.model

import kotlinx.serialization.Serializable

@Serializable
data class PortfolioItem(
    val title: String,
    val url: String,
)
