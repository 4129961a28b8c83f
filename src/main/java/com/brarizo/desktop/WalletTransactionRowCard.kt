/*
 * Shows one wallet transaction as a full-width row, with its kind and description stacked on the
 * left and its signed amount on the right.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.brarizo.core.model.WalletTransaction
import com.brarizo.core.ui.formatMoney
import com.brarizo.core.ui.prettyStatus

internal class WalletTransactionRowCard(private val transaction: WalletTransaction) {
@Composable
internal fun ColumnScope.invoke() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f gives this column all the width the amount leaves free, so the amount stays
        // pinned to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(prettyStatus(transaction.kind), fontWeight = FontWeight.SemiBold)
            Text(
                transaction.description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // Only negative amounts get the minus sign, so zero shows as "+"; for example, −1500 paise
        // becomes the minus sign followed by formatMoney(1500).
        val sign = if (transaction.amountPaise < 0) "−" else "+"
        // formatMoney gets the absolute value because the sign is drawn separately; negative
        // amounts use the error colour, and zero or positive amounts use primary.
        Text(
            text = "$sign${formatMoney(kotlin.math.abs(transaction.amountPaise))}",
            color = if (transaction.amountPaise < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
        )
    }
}
}
