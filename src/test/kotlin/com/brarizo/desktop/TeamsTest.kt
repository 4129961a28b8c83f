/*
 * Teams: createTeamAction and teamsScreenLoad as the Teams tab calls them, and TeamRepository.
 */
package com.brarizo.desktop

import androidx.compose.runtime.mutableStateOf
import com.brarizo.StubFixture
import com.brarizo.core.model.Team
import com.brarizo.err
import com.brarizo.ok
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * Exercises team creation and loading through the Teams tab's actions and through the team
 * repository, switching between the seeded client and freelancer sessions. Each test makes a team
 * with its own name, so lookups by name find exactly one team. A freelancer joins by accepting the
 * token captured from console output. The join helper leaves the freelancer signed in, so any
 * owner step after it switches back to the client.
 */
class TeamsTest {
    private val server = StubFixture
    private val toast = Toast()
    private val teams = mutableStateOf<List<Team>>(emptyList())

    private fun create(name: String) = runBlocking {
        createTeamAction(toast, mutableStateOf(name), mutableStateOf(""), mutableStateOf(true), this, teams)
    }

    /**
     * single fails the test when no team, or more than one, has that name; it relies on create
     * having refreshed teams.
     */
    private fun newTeam(name: String): Team = create(name).let { teams.value.single { it.name == name } }

    // The token is read from the console, the e-mail stand-in.
    private suspend fun invite(team: Team): String {
        val out = System.out
        val buf = ByteArrayOutputStream()
        // Autoflush puts the printed line in the buffer at once, and finally restores the real
        // console even when ok() throws.
        System.setOut(PrintStream(buf, true))
        try { Graph.teams.invite(team.id, StubFixture.FREELANCER).ok() } finally { System.setOut(out) }
        // For output "Invitation token: abc\n" this gives "abc"; without that marker
        // substringAfter returns the whole output, trimmed.
        return buf.toString().substringAfter("Invitation token: ").trim()
    }

    private suspend fun freelancerJoins(team: Team) {
        val token = invite(team)
        // The invite must run as the current owner before the session switches, and the freelancer
        // stays signed in afterwards.
        StubFixture.asFreelancer()
        Graph.teams.acceptInvitation(token).ok()
    }

    private suspend fun members(team: Team) = Graph.teams.detail(team.id).ok().members
    private suspend fun freelancerId(team: Team) = members(team).single { it.email == StubFixture.FREELANCER }.userId

    @Test
    fun `create needs a name, the list has the member count`() {
        StubFixture.asClient()
        // The creator alone counts, so a new team has one member.
        assertEquals(1, newTeam("Design crew").memberCount)
        assertEquals("Team created", toast.message.value)
        // A name of only spaces is refused, and its message replaces "Team created" in the toast.
        create("  ")
        assertEquals("A team name is required", toast.message.value)
    }

    @Test
    fun `invite, accept once, open`() = runBlocking<Unit> {
        StubFixture.asClient()
        val team = newTeam("Ops")
        val token = invite(team)
        assertEquals(StubFixture.FREELANCER, Graph.teams.detail(team.id).ok().invitations.single().email)
        StubFixture.asFreelancer()
        Graph.teams.acceptInvitation(token).ok()
        // Loaded in the freelancer's session, so the joined team now shows both members.
        runBlocking { teamsScreenLoad(this, teams) }
        assertEquals(2, teams.value.single { it.id == team.id }.memberCount)
        assertEquals(listOf("owner", "member"), members(team).map { it.role })
        assertTrue(Graph.teams.detail(team.id).ok().invitations.isEmpty())
        // After acceptance the invitation is gone and its token is refused a second time.
        assertEquals("This invitation is not valid or was already used", Graph.teams.acceptInvitation(token).err())
    }

    @Test
    fun `only the owner changes roles`() = runBlocking<Unit> {
        StubFixture.asClient()
        val team = newTeam("Roles")
        freelancerJoins(team)
        val id = freelancerId(team)
        // As a plain member the freelancer can neither change roles nor invite.
        assertEquals("Only the team owner can do this", Graph.teams.updateRole(team.id, id, "admin").err())
        assertEquals("Only the owner or an admin can invite", Graph.teams.invite(team.id, "x@brarizo.test").err())
        StubFixture.asClient()
        Graph.teams.updateRole(team.id, id, "admin").ok()
        assertEquals("admin", members(team).single { it.userId == id }.role)
        StubFixture.asFreelancer()
        // Once promoted to admin, the freelancer may invite.
        Graph.teams.invite(team.id, "x@brarizo.test").ok()
    }

    @Test
    fun `the owner removes a member`() = runBlocking {
        StubFixture.asClient()
        val team = newTeam("Removal")
        freelancerJoins(team)
        // freelancerJoins left the freelancer signed in, and removing a member needs the owner.
        StubFixture.asClient()
        Graph.teams.removeMember(team.id, freelancerId(team)).ok()
        assertEquals(1, members(team).size)
    }

    @Test
    fun `the owner deletes the team`() {
        StubFixture.asClient()
        val team = newTeam("Short-lived")
        runBlocking { Graph.teams.delete(team.id).ok(); teamsScreenLoad(this, teams) }
        assertTrue(teams.value.none { it.id == team.id })
    }
}
