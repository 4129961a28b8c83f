/*
 * A click callback that asks Graph.messages to open a thread with one contact in the given scope,
 * then toasts the result.
 */
package com.brarizo.desktop

import com.brarizo.core.model.Contact
import com.brarizo.core.net.ApiResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Opens the conversation thread with a contact and reports the outcome.
internal class OpenConversationClick(
    private val scope: CoroutineScope,
    private val contact: Contact,
    private val toast: Toast,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Success only reports that the thread is ready; the user still has to switch to the
            // Messages tab.
            when (val r = Graph.messages.openContactThread(contact.contactId)) {
                is ApiResult.Ok -> toast.show("Conversation ready — open the Messages tab")
                is ApiResult.Err -> toast.show(r.message)
            }
        }
    }
}
