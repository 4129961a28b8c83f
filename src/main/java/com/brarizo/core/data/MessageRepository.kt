/*
 * Wraps the contact and conversation calls of BrariZoApi in safeApi and keeps no state.
 */
package com.brarizo.core.data

import com.brarizo.core.model.AddContactRequest
import com.brarizo.core.model.ChatMessagesResponse
import com.brarizo.core.model.ContactsResponse
import com.brarizo.core.model.ConversationsResponse
import com.brarizo.core.model.MessageRequest
import com.brarizo.core.model.OpenConversationResponse
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.BrariZoApi
import com.brarizo.core.net.safeApi

class MessageRepository(private val api: BrariZoApi) {
    suspend fun contacts(): ApiResult<ContactsResponse> = safeApi { api.contacts() }
    suspend fun addContact(handle: String): ApiResult<Unit> = safeApi { api.addContact(AddContactRequest(handle = handle)) }
    suspend fun removeContact(contactId: String): ApiResult<Unit> = safeApi { api.removeContact(contactId) }
    suspend fun openContactThread(contactId: String): ApiResult<OpenConversationResponse> =
        safeApi { api.openContactThread(contactId) }

    suspend fun conversations(): ApiResult<ConversationsResponse> = safeApi { api.conversations() }
    suspend fun messages(threadId: String): ApiResult<ChatMessagesResponse> = safeApi { api.conversationMessages(threadId) }
    suspend fun send(threadId: String, body: String): ApiResult<Unit> = safeApi { api.sendMessage(threadId, MessageRequest(body)) }
}
