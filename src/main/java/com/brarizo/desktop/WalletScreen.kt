/*
 * The Wallet tab: balance, totals and a row per transaction (escrow, release, commission ...).
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarizo.core.model.User
import com.brarizo.core.model.WalletResponse
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.safeApi
import com.brarizo.core.ui.formatMoney

@Composable
fun WalletScreen(user: User, toast: Toast) {
    val wallet = remember { mutableStateOf<WalletResponse?>(null) }
    LaunchedEffect(user.id) {
        when (val r = safeApi { Graph.api.wallet() }) {
            is ApiResult.Ok -> wallet.value = r.data
            is ApiResult.Err -> toast.show(r.message)
        }
    }
    val w = wallet.value ?: return
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionTitle("Wallet")
        HtCard {
            Text("Balance ${formatMoney(w.wallet.balancePaise)}", style = MaterialTheme.typography.titleLarge)
            Text("Earned ${formatMoney(w.stats.totalEarnedPaise)} · commission ${formatMoney(w.stats.totalCommissionPaise)} " +
                "(${w.wallet.plan.label} plan, ${w.wallet.plan.commissionPercent}%)")
        }
        if (w.transactions.isEmpty()) Text("No transactions yet.")
        w.transactions.forEach { t -> HtCard { with(WalletTransactionRowCard(t)) { invoke() } } }
    }
}
