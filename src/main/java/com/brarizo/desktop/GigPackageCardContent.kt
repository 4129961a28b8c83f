/*
 * Renders one gig package as a card body with a header row showing the tier and label on the left
 * and the price on the right, followed by the description and delivery time. When the viewing
 * user's role is exactly "client", an order button writes this package into the shared orderPkg
 * state, which the caller observes to begin ordering.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.brarizo.core.model.GigPackage
import com.brarizo.core.model.User
import com.brarizo.core.ui.formatMoney
import com.brarizo.core.ui.prettyStatus

/** Card body for one gig package; clients also get an order button that selects the package. */
@Composable
internal fun ColumnScope.GigPackageCardContent(
    p: GigPackage,
    user: User,
    orderPkg: MutableState<GigPackage?>,
) {
    // The row fills the full width so that SpaceBetween pushes the title and the price to opposite
    // edges.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top,
    ) {
        Text("${prettyStatus(p.tier)} — ${p.label}", fontWeight = FontWeight.SemiBold)
        Text(
            formatMoney(p.pricePaise), color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
        )
    }
    Text(p.description, style = MaterialTheme.typography.bodySmall)
    Text(
        "${p.deliveryDays}-day delivery",
        style = MaterialTheme.typography.labelSmall,
    )
    // This is an exact string match, so any other role value, including a different letter case,
    // shows no button.
    if (user.role == "client") {
        Button(onClick = { orderPkg.value = p }) { Text("Order ${prettyStatus(p.tier)}") }
    }
}
