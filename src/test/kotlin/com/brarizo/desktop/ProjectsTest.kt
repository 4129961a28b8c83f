/*
 * Projects, proposals, contracts, work diary and wallet through the parts their screens call.
 */
package com.brarizo.desktop

import androidx.compose.runtime.mutableStateOf
import com.brarizo.StubFixture
import com.brarizo.core.model.Project
import com.brarizo.core.model.Proposal
import com.brarizo.core.net.safeApi
import com.brarizo.err
import com.brarizo.ok
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ProjectsTest {
    private val server = StubFixture
    private val toast = Toast()
    private val projects = mutableStateOf(emptyList<Project>())
    private val proposals = mutableStateOf(emptyList<Proposal>())
    private val proposalsFor = mutableStateOf<Project?>(null)
    private val acceptFor = mutableStateOf<Proposal?>(null)
    private val reloadTick = mutableStateOf(0)

    /** A submitted seed proposal: Ravi's (the test freelancer's) or another's, of a [type] project. */
    private suspend fun submitted(ravi: Boolean, type: String? = null) = Graph.projects.mine().ok().projects
        .filter { type == null || it.projectType == type }
        .flatMap { p -> Graph.projects.proposals(p.id).ok().proposals.map { p to it } }
        .first { (_, pr) -> pr.status == "submitted" && (pr.freelancerName == "Ravi Kumar") == ravi }

    private suspend fun accept(pr: Proposal, m1t: String, m1a: String, m2t: String = "", m2a: String = "") = coroutineScope {
        acceptFor.value = pr
        proposalsFor.value = Project("x")
        val s = listOf(m1t, m1a, m2t, m2a).map { mutableStateOf(it) }
        AcceptProposalAction(pr, toast, s[0], s[1], s[2], s[3], acceptFor, proposalsFor, this, projects)(this)
    }

    private suspend fun contract() = Graph.projects.contracts().ok().contracts.first()
    private suspend fun wallet() = safeApi { Graph.api.wallet() }.ok()

    @Test
    fun `post creates and publishes, and refuses a blank title, a bad budget or a freelancer`() = runBlocking {
        StubFixture.asClient()
        val title = mutableStateOf(" Menu card ")
        val budget = mutableStateOf("abc")
        val showPost = mutableStateOf(true)
        suspend fun post() = coroutineScope {
            CreateProjectAction(toast, title, mutableStateOf("Two sides"), mutableStateOf("print, ,design"), budget,
                mutableStateOf(true), showPost, this, projects)(this)
        }
        post()
        assertEquals("Budget must be a number", toast.message.value)
        budget.value = "1,500"
        post()
        assertEquals("Project published", toast.message.value)
        assertFalse(showPost.value)
        val p = projects.value.last { it.title == "Menu card" }
        assertEquals(listOf("open", "hourly", 150_000L, listOf("print", "design")), listOf(p.status, p.projectType, p.budgetPaise, p.skills))
        title.value = " "
        post()
        assertEquals("Title is required", toast.message.value)
        StubFixture.asFreelancer()
        title.value = "Mine"
        post()
        assertEquals("Only clients can post projects", toast.message.value)
    }

    @Test
    fun `opening a project lists its proposals and a stage chip moves one`() = runBlocking {
        StubFixture.asClient()
        val project = Graph.projects.mine().ok().projects.first { it.proposalsCount > 0 }
        coroutineScope { ProjectClickAction(project, this, toast, proposals, proposalsFor)() }
        assertEquals(project, proposalsFor.value)
        val pr = proposals.value.last()
        coroutineScope { stageClick(this, pr, "interviewing", project, toast, proposals, proposalsFor)() }
        assertEquals("interviewing", proposals.value.first { it.id == pr.id }.stage)
    }

    @Test
    fun `accept makes a contract of two milestones, or one when the second has a blank title or zero amount`() = runBlocking {
        StubFixture.asClient()
        val (project, pr) = submitted(ravi = false)
        accept(pr, "Design", "abc")
        assertEquals("A milestone amount must be a positive number", toast.message.value)
        assertEquals(pr, acceptFor.value)
        accept(pr, "Design", "1000", "Print files", "99999999")
        assertNull(acceptFor.value)
        assertNull(proposalsFor.value)
        val c = contract()
        assertEquals(project.projectType, c.contractType)
        assertEquals(listOf(100_000L, 9_999_999_900L), c.milestones.map { it.amountPaise })
        assertEquals(listOf("awaiting_funding", "awaiting_funding"), c.milestones.map { it.status })
        accept(pr, "Again", "10")
        assertEquals("Only a submitted proposal can be accepted", toast.message.value)
        // More than the wallet holds is refused and the milestone stays unfunded.
        coroutineScope { ClientFundAction(this, c.milestones[1], toast, reloadTick)() }
        assertEquals("Not enough balance in your wallet", toast.message.value)
        assertEquals("awaiting_funding", contract().milestones[1].status)
        for ((t, a) in listOf(" " to "500", "Print files" to "0")) {
            accept(submitted(ravi = false).second, "Design", "1000", t, a)
            assertEquals(1, contract().milestones.size)
        }
    }

    @Test
    fun `funded, delivered and approved pays less commission, sent back is funded again`() = runBlocking {
        StubFixture.asClient()
        accept(submitted(ravi = true, type = "fixed").second, "Logo", "1000", "Guide", "400")
        val (m1, m2) = contract().milestones
        coroutineScope { ClientFundAction(this, m1, toast, reloadTick)() }
        coroutineScope { ClientFundAction(this, m2, toast, reloadTick)() }
        assertEquals(listOf("escrow" to -40_000L, "escrow" to -100_000L), wallet().transactions.take(2).map { it.kind to it.amountPaise })
        assertEquals("Only the freelancer can deliver a milestone", Graph.projects.deliver(m1.id, "x").err())
        StubFixture.asFreelancer()
        val before = wallet().wallet.balancePaise
        assertEquals("Only the client can fund a milestone", Graph.projects.fund(m1.id).err())
        assertEquals("The work diary runs only on an active hourly contract", Graph.workDiary.upload(contract().id, "x").err())
        Graph.projects.deliver(m1.id, "Logo files").ok()
        Graph.projects.deliver(m2.id, "Guide").ok()
        val (d1, d2) = contract().deliverables
        assertEquals("Only the client can review a delivery", Graph.projects.approve(d1.id).err())
        StubFixture.asClient()
        coroutineScope { DeliveryAcceptAction(this, d1, toast, reloadTick)() }
        Graph.projects.dispute(d2.id, "Add a dark version").ok()
        assertEquals(3, reloadTick.value)
        assertEquals(listOf("released", "funded"), contract().milestones.map { it.status })
        StubFixture.asFreelancer()
        val w = wallet()
        assertEquals(before + 90_000, w.wallet.balancePaise)
        assertEquals(listOf("commission" to -10_000L, "release" to 100_000L), w.transactions.take(2).map { it.kind to it.amountPaise })
    }

    @Test
    fun `the work diary bills ten minutes a screenshot at the hourly proposal's rate`() = runBlocking {
        StubFixture.asClient()
        val pr = submitted(ravi = true, type = "hourly").second
        accept(pr, "First week", "5000")
        val c = contract()
        assertEquals("Only the contract's freelancer keeps its work diary", Graph.workDiary.upload(c.id, "x").err())
        StubFixture.asFreelancer()
        repeat(2) { Graph.workDiary.upload(c.id, "/9j/4AAQ").ok() }
        assertEquals(2, Graph.workDiary.screenshots(c.id).ok().screenshots.size)
        val p = Graph.workDiary.billing(c.id).ok().periods.single()
        val gross = pr.amountPaise / 3
        assertEquals(listOf(20L, pr.amountPaise, gross, gross / 20, gross / 10),
            listOf(p.minutes.toLong(), p.hourlyRatePaise, p.grossPaise, p.clientFeePaise, p.freelancerFeePaise))
    }
}
