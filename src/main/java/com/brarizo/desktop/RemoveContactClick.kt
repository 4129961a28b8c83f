/*
 * A click callback that removes one contact through Graph.messages in the given scope and toasts
 * the outcome. On success it refreshes the shared contact and own-handle states through
 * reloadContacts.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState

import com.brarizo.core.model.Contact
import com.brarizo.core.net.ApiResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Removes a contact and reloads the list on success.
internal class RemoveContactClick(
    private val scope: CoroutineScope,
    private val contact: Contact,
    private val toast: Toast,
    private val contactsState: MutableState<List<Contact>>,
    private val myHandleState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // invoke returns at once; the removal and the reload run later in the launched coroutine.
        scope.launch {
            when (val r = Graph.messages.removeContact(contact.contactId)) {
                is ApiResult.Ok -> {
                    toast.show("Removed")
                    reloadContacts(contactsState, myHandleState)
                }
                is ApiResult.Err -> toast.show(r.message)
            }
        }
    }
}
