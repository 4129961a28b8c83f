/*
 * Submits a typed handle through Graph.messages.addContact and reports the ApiResult in a toast.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState

import com.brarizo.core.model.Contact
import com.brarizo.core.net.ApiResult

// Adds the typed handle (trimmed, without "@") as a contact, then clears the field and reloads the list.
internal suspend fun addContactFromHandle(
    toast: Toast,
    handleState: MutableState<String>,
    contactsState: MutableState<List<Contact>>,
    myHandleState: MutableState<String>,
) {
    // replace drops every "@", not just a leading one, so " @ann " is sent as "ann".
    when (val r = Graph.messages.addContact(handleState.value.trim().replace("@", ""))) {
        is ApiResult.Ok -> {
            toast.show("Contact added")
            // The field is cleared only on success, so a handle that failed stays editable.
            handleState.value = ""
            reloadContacts(contactsState, myHandleState)
        }
        is ApiResult.Err -> toast.show(r.message)
    }
}
