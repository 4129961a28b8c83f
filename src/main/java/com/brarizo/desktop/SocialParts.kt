/*
 * Loaders of the teams, contacts and gig-order screens.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState
import com.brarizo.core.model.Contact
import com.brarizo.core.model.GigOrderDetailResponse
import com.brarizo.core.model.Team
import com.brarizo.core.net.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reloads my teams; a failed load leaves the list as it was. */
fun teamsScreenLoad(scope: CoroutineScope, teams: MutableState<List<Team>>) {
    scope.launch { (Graph.teams.teams() as? ApiResult.Ok)?.let { teams.value = it.data.teams } }
}

/** Reloads my contacts and my own handle. */
suspend fun reloadContacts(contacts: MutableState<List<Contact>>, myHandle: MutableState<String>) {
    (Graph.messages.contacts() as? ApiResult.Ok)?.let {
        contacts.value = it.data.contacts
        myHandle.value = it.data.myHandle.orEmpty()
    }
}

/** Loads one gig order with its messages into [selected]. */
fun gigOrdersOpen(scope: CoroutineScope, toast: Toast, selected: MutableState<GigOrderDetailResponse?>, id: String) {
    scope.launch {
        when (val r = Graph.gigs.orderDetail(id)) {
            is ApiResult.Ok -> selected.value = r.data
            is ApiResult.Err -> toast.show(r.message)
        }
    }
}
