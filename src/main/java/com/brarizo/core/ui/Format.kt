/*
 * Display helpers shared by the screens: rupee amounts from paise, snake_case states as words,
 * and the date part of an ISO timestamp.
 */
package com.brarizo.core.ui

fun formatMoney(paise: Long): String = "₹" + String.format("%,.2f", paise / 100.0)

fun prettyStatus(status: String): String =
    status.replace('_', ' ').replaceFirstChar { it.uppercase() }

fun shortDate(iso: String?): String = iso?.take(10) ?: "—"
