/*
 * Stand-in for the marketplace API server: the social area. Teams with members and invitations
 * (an invitation's token is printed to the console as the e-mail stand-in), contacts added by
 * handle, conversation threads with their messages, and in-app calls (no media server: a call gets
 * a made-up room, URL and token).
 */
package com.brarizo.stubs

import com.brarizo.core.model.AddContactRequest
import com.brarizo.core.model.CallAcceptResponse
import com.brarizo.core.model.CallStartRequest
import com.brarizo.core.model.CallStartResponse
import com.brarizo.core.model.CallStatusResponse
import com.brarizo.core.model.ChatMessage
import com.brarizo.core.model.ChatMessagesResponse
import com.brarizo.core.model.Contact
import com.brarizo.core.model.ContactsResponse
import com.brarizo.core.model.Conversation
import com.brarizo.core.model.ConversationRef
import com.brarizo.core.model.ConversationsResponse
import com.brarizo.core.model.CreateTeamRequest
import com.brarizo.core.model.IncomingCall
import com.brarizo.core.model.IncomingCallResponse
import com.brarizo.core.model.InviteToTeamRequest
import com.brarizo.core.model.MessageRequest
import com.brarizo.core.model.OpenConversationResponse
import com.brarizo.core.model.Team
import com.brarizo.core.model.TeamDetailResponse
import com.brarizo.core.model.TeamInvitation
import com.brarizo.core.model.TeamMember
import com.brarizo.core.model.TeamsResponse
import com.brarizo.core.model.UpdateMemberRoleRequest
import java.util.UUID

class SocialArea(private val core: Core) {
    /** [members] maps user id to role ("owner", "admin" or "member"). */
    private class TeamRec(val id: String, val name: String, val description: String, val ownerId: String) {
        val members = linkedMapOf(ownerId to "owner")
    }
    private class Invite(val id: String, val teamId: String, val email: String, val byName: String, val token: String) {
        var used = false
    }
    private class ThreadRec(val id: String, val users: Set<String>) {
        val messages = mutableListOf<ChatMessage>()
    }
    private class CallRec(val id: String, val caller: String, val callee: String) {
        var status = "ringing"
        val room = "room-$id"
        val url = "wss://media.invalid/$room"
    }

    private val teams = mutableListOf<TeamRec>()
    private val invites = mutableListOf<Invite>()
    private val contacts = mutableMapOf<String, MutableSet<String>>()
    private val threads = mutableListOf<ThreadRec>()
    private val calls = mutableMapOf<String, CallRec>()

    private fun team(id: String, me: Account) = teams.firstOrNull { it.id == id && me.id in it.members.keys } ?: fail("No such team", 404)
    private fun TeamRec.byOwner(me: Account) = also { if (ownerId != me.id) fail("Only the team owner can do this", 403) }
    private fun TeamRec.member(userId: String) = userId.also { if (it !in members.keys || it == ownerId) fail("Pick a member other than the owner") }
    private fun TeamRec.toTeam() = Team(id, name, description, members.size)
    private fun myContacts(me: Account) = contacts.getOrPut(me.id) { mutableSetOf() }
    private fun contact(me: Account, id: String) = if (id in myContacts(me)) core.account(id) else fail("Not in your contacts", 404)
    private fun threadWith(a: String, b: String) = threads.firstOrNull { it.users == setOf(a, b) }
    private fun thread(id: String, me: Account) = threads.firstOrNull { it.id == id && me.id in it.users } ?: fail("No such conversation", 404)
    private fun call(id: String, me: Account) = calls[id]?.takeIf { me.id == it.caller || me.id == it.callee } ?: fail("No such call", 404)
    private fun ringing(id: String, me: Account) =
        call(id, me).takeIf { it.callee == me.id && it.status == "ringing" } ?: fail("This call is not ringing for you")

    fun routes(r: Router) {
        r.get("api/teams") { val me = me(); TeamsResponse(teams.filter { me.id in it.members.keys }.map { it.toTeam() }) }
        r.post<Unit>("api/teams") {
            val me = me()
            val req = body<CreateTeamRequest>()
            if (req.name.isBlank()) fail("A team name is required")
            teams += TeamRec(core.newId("team"), req.name.trim(), req.description.trim(), me.id)
        }
        r.get("api/teams/{id}") {
            val t = team(param("id"), me())
            TeamDetailResponse(
                t.toTeam(),
                t.members.map { (id, role) -> core.account(id).let { TeamMember(id, it.fullName, it.email, role) } },
                invites.filter { it.teamId == t.id && !it.used }.map { TeamInvitation(it.id, it.email, it.byName) },
            )
        }
        r.delete<Unit>("api/teams/{id}") {
            val t = team(param("id"), me()).byOwner(me())
            teams -= t
            invites.removeAll { it.teamId == t.id }
        }
        r.post<Unit>("api/teams/{id}/invitations") {
            val me = me()
            val t = team(param("id"), me)
            if (t.members[me.id] == "member") fail("Only the owner or an admin can invite", 403)
            val email = body<InviteToTeamRequest>().email.trim().lowercase()
            if ("@" !in email) fail("Enter a valid email")
            val inv = Invite(core.newId("inv"), t.id, email, me.fullName, UUID.randomUUID().toString())
            invites += inv
            println("[email to $email] ${me.fullName} invited you to the team ${t.name}. Invitation token: ${inv.token}")
        }
        r.post<Unit>("api/team-invitations/{token}/accept") {
            val me = me()
            val inv = invites.firstOrNull { it.token == param("token") && !it.used } ?: fail("This invitation is not valid or was already used")
            inv.used = true
            teams.first { it.id == inv.teamId }.members.putIfAbsent(me.id, "member")
        }
        r.put<Unit>("api/teams/{id}/members/{userId}") {
            val t = team(param("id"), me()).byOwner(me())
            val role = body<UpdateMemberRoleRequest>().role
            if (role !in listOf("admin", "member")) fail("Role must be admin or member")
            t.members[t.member(param("userId"))] = role
        }
        r.delete<Unit>("api/teams/{id}/members/{userId}") {
            val t = team(param("id"), me()).byOwner(me())
            t.members.remove(t.member(param("userId")))
        }

        r.get("api/contacts") {
            val me = me()
            ContactsResponse(myContacts(me).map { id ->
                core.account(id).let { Contact(id, it.fullName, it.role, it.handle, threadId = threadWith(me.id, id)?.id) }
            }, me.handle)
        }
        r.post<Unit>("api/contacts") {
            val me = me()
            val handle = body<AddContactRequest>().handle.orEmpty().trim().lowercase()
            val other = core.accounts.firstOrNull { it.handle == handle } ?: fail("No user has the handle @$handle", 404)
            if (other.id == me.id) fail("That is your own handle")
            myContacts(me) += other.id
        }
        r.delete<Unit>("api/contacts/{id}") { myContacts(me()) -= param("id") }
        r.post("api/contacts/{id}/thread") {
            val me = me()
            val other = contact(me, param("id"))
            val t = threadWith(me.id, other.id) ?: ThreadRec(core.newId("th"), setOf(me.id, other.id)).also { threads.add(0, it) }
            OpenConversationResponse(ConversationRef(t.id))
        }

        r.get("api/conversations") {
            val me = me()
            ConversationsResponse(threads.filter { me.id in it.users }.map { t ->
                Conversation(t.id, core.account(t.users.first { it != me.id }).fullName, t.messages.lastOrNull()?.body.orEmpty())
            })
        }
        r.get("api/conversations/{id}/messages") { ChatMessagesResponse(thread(param("id"), me()).messages) }
        r.post<Unit>("api/conversations/{id}/messages") {
            val me = me()
            val t = thread(param("id"), me)
            val text = body<MessageRequest>().message.trim()
            if (text.isEmpty()) fail("Write a message first")
            t.messages += ChatMessage(core.newId("msg"), me.fullName, text, now())
            threads -= t
            threads.add(0, t)
        }

        r.post("api/calls") {
            val me = me()
            val callee = contact(me, body<CallStartRequest>().contactId)
            val c = CallRec(core.newId("call"), me.id, callee.id).also { calls[it.id] = it }
            CallStartResponse(c.id, c.room, c.url, UUID.randomUUID().toString(), callee.fullName)
        }
        r.get("api/calls/incoming") {
            val me = me()
            IncomingCallResponse(calls.values.lastOrNull { it.callee == me.id && it.status == "ringing" }
                ?.let { IncomingCall(it.id, core.account(it.caller).fullName, it.room) })
        }
        r.post("api/calls/{id}/accept") {
            val c = ringing(param("id"), me())
            c.status = "accepted"
            CallAcceptResponse(c.room, c.url, UUID.randomUUID().toString())
        }
        r.post<Unit>("api/calls/{id}/decline") { ringing(param("id"), me()).status = "declined" }
        r.post<Unit>("api/calls/{id}/end") { call(param("id"), me()).status = "ended" }
        r.get("api/calls/{id}") { CallStatusResponse(call(param("id"), me()).status) }
    }
}
