/*
 * Contacts through the Contacts tab's parts, then messages and calls through Graph.
 */
package com.brarizo.desktop

import androidx.compose.runtime.mutableStateOf
import com.brarizo.StubFixture
import com.brarizo.core.model.Contact
import com.brarizo.core.model.Conversation
import com.brarizo.err
import com.brarizo.ok
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ContactsTest {
    private val server = StubFixture
    private val toast = Toast()
    private val contacts = mutableStateOf<List<Contact>>(emptyList())
    private val myHandle = mutableStateOf("")
    private val field = mutableStateOf("")

    private fun add(handle: String) = runBlocking {
        field.value = handle
        addContactFromHandle(toast, field, contacts, myHandle)
    }

    private fun ravi(): Contact {
        StubFixture.asClient()
        add(" @freelancer ")
        return contacts.value.single { it.handle == "freelancer" }
    }

    @Test
    fun `add by handle, twice harmlessly, not unknown or own handles`() {
        assertEquals("Ravi Kumar", ravi().fullName)
        assertEquals("client", myHandle.value)
        add("freelancer")
        assertEquals(1, contacts.value.count { it.handle == "freelancer" })
        add("nobody")
        assertEquals("No user has the handle @nobody", toast.message.value)
        add("client")
        assertEquals("That is your own handle", toast.message.value)
    }

    @Test
    fun `remove drops the contact`() {
        StubFixture.asFreelancer()
        add("client")
        runBlocking { RemoveContactClick(this, contacts.value.single { it.handle == "client" }, toast, contacts, myHandle)() }
        assertTrue(contacts.value.none { it.handle == "client" })
    }

    @Test
    fun `message opens the thread, found or made`() = runBlocking {
        val c = ravi()
        runBlocking { OpenConversationClick(this, c, toast)() }
        assertEquals("Conversation ready — open the Messages tab", toast.message.value)
        reloadContacts(contacts, myHandle)
        val thread = contacts.value.single { it.contactId == c.contactId }.threadId
        assertNotNull(thread)
        assertEquals(thread, Graph.messages.openContactThread(c.contactId).ok().thread.id)
    }

    @Test
    fun `a message sent is read by the other party`() = runBlocking {
        val thread = Graph.messages.openContactThread(ravi().contactId).ok().thread.id
        Graph.messages.send(thread, "Hello Ravi").ok()
        StubFixture.asFreelancer()
        assertTrue(Conversation(thread, "Asha Mehta", "Hello Ravi") in Graph.messages.conversations().ok().conversations)
        val m = Graph.messages.messages(thread).ok().messages.last()
        assertEquals("Asha Mehta: Hello Ravi", "${m.senderName}: ${m.body}")
    }

    @Test
    fun `a call rings, is accepted and ended`() = runBlocking {
        val call = Graph.calls.start(ravi().contactId).ok()
        assertTrue(call.room.isNotEmpty() && call.url.isNotEmpty() && call.token.isNotEmpty())
        StubFixture.asFreelancer()
        assertEquals("Asha Mehta", Graph.calls.incoming().ok().incoming?.callerName)
        assertEquals(call.room, Graph.calls.accept(call.sessionId).ok().room)
        assertEquals("accepted", Graph.calls.status(call.sessionId).ok())
        Graph.calls.end(call.sessionId).ok()
        assertEquals("ended", Graph.calls.status(call.sessionId).ok())
        assertNull(Graph.calls.incoming().ok().incoming)
    }

    @Test
    fun `a call declined`() = runBlocking {
        val call = Graph.calls.start(ravi().contactId).ok()
        StubFixture.asFreelancer()
        Graph.calls.decline(call.sessionId).ok()
        assertEquals("declined", Graph.calls.status(call.sessionId).ok())
        assertEquals("This call is not ringing for you", Graph.calls.accept(call.sessionId).err())
    }
}
