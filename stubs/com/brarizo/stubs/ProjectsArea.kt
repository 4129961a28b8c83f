/*
 * Stand-in for the marketplace API server: the projects area. A client's projects and their
 * proposals; accepting one makes a contract whose milestones are funded into escrow, delivered,
 * then approved (paid out less commission) or sent back; the hourly work diary and its billing.
 */
package com.brarizo.stubs

import com.brarizo.core.model.AcceptRequest
import com.brarizo.core.model.BillingPeriod
import com.brarizo.core.model.BillingResponse
import com.brarizo.core.model.Contract
import com.brarizo.core.model.ContractsResponse
import com.brarizo.core.model.CreatedProjectResponse
import com.brarizo.core.model.Deliverable
import com.brarizo.core.model.MessageRequest
import com.brarizo.core.model.Milestone
import com.brarizo.core.model.MyProjectsResponse
import com.brarizo.core.model.Project
import com.brarizo.core.model.ProjectRequest
import com.brarizo.core.model.Proposal
import com.brarizo.core.model.ProposalsResponse
import com.brarizo.core.model.WorkScreenshot
import com.brarizo.core.model.WorkScreenshotRequest
import com.brarizo.core.model.WorkScreenshotsResponse

class ProjectsArea(private val core: Core) {
    private class Pj(var p: Project, val clientId: String)
    private class Pr(var p: Proposal, val projectId: String, val freelancerId: String)
    /** [rate] is the accepted proposal's amount: the hourly rate on an hourly contract. */
    private class Ct(val c: Contract, val clientId: String, val freelancerId: String, val rate: Long)
    private class Ms(var m: Milestone, val ct: Ct)
    private class Dl(var d: Deliverable, val ms: Ms)

    private val projects = mutableListOf<Pj>()
    private val proposals = mutableListOf<Pr>()
    private val contracts = mutableListOf<Ct>()
    private val milestones = mutableListOf<Ms>()
    private val deliverables = mutableListOf<Dl>()
    private val shots = mutableListOf<WorkScreenshot>()

    /** Fee the client pays on hourly billing: 5 %. */
    private val clientFeeBps = 500
    private val stages = listOf("new", "shortlisted", "interviewing", "offer", "hired", "rejected")

    init {
        val bidders = listOf(core.freelancer,
            core.addAccount("meera@brarizo.test", "meera123", "Meera Iyer", "freelancer"),
            core.addAccount("kabir@brarizo.test", "kabir123", "Kabir Shah", "freelancer"))
        seed("Logo and brand kit for a tea shop", "A logo, colours and a one-page brand guide.", listOf("branding", "logo"),
            "fixed", 2_500_000, bidders, listOf(2_000_000, 2_400_000, 1_800_000))
        seed("Android app upkeep", "Fix bugs and ship small features in our Kotlin app, a few hours a week.",
            listOf("kotlin", "android"), "hourly", 80_000, bidders, listOf(60_000, 75_000, 50_000))
    }

    private fun seed(title: String, desc: String, skills: List<String>, type: String, budget: Long, bidders: List<Account>, amounts: List<Long>) {
        val p = Project(core.newId("p"), title, desc, skills, budget, type, "open")
        projects += Pj(p, core.client.id)
        bidders.zip(amounts).forEachIndexed { i, (f, a) ->
            val letter = "Hello, I am ${f.fullName}. I have done work like this before and can start this week."
            proposals += Pr(Proposal(core.newId("pr"), f.fullName, a, 7 * (i + 1), letter), p.id, f.id)
        }
    }

    private fun view(pj: Pj) = pj.p.copy(proposalsCount = proposals.count { it.projectId == pj.p.id })
    private fun view(ct: Ct) = ct.c.copy(milestones = milestones.filter { it.ct === ct }.map { it.m },
        deliverables = deliverables.filter { it.ms.ct === ct }.map { it.d })

    private fun project(me: Account, id: String) =
        projects.firstOrNull { it.p.id == id && it.clientId == me.id } ?: fail("No such project", 404)

    private fun proposal(me: Account, id: String): Pr {
        val pr = proposals.firstOrNull { it.p.id == id } ?: fail("No such proposal", 404)
        project(me, pr.projectId)
        return pr
    }

    private fun milestone(id: String) = milestones.firstOrNull { it.m.id == id } ?: fail("No such milestone", 404)

    /** A contract the caller is a party of. */
    private fun Call.contract(id: String): Ct {
        val me = me()
        return contracts.firstOrNull { it.c.id == id && me.id in listOf(it.clientId, it.freelancerId) } ?: fail("No such contract", 404)
    }

    /** A submitted delivery that the caller, its contract's client, may review. */
    private fun Call.review(id: String): Dl {
        val dl = deliverables.firstOrNull { it.d.id == id } ?: fail("No such delivery", 404)
        if (me().id != dl.ms.ct.clientId) fail("Only the client can review a delivery", 403)
        if (dl.d.status != "submitted") fail("This delivery was already reviewed")
        return dl
    }

    fun routes(r: Router) {
        r.get("api/projects/mine") { val me = me(); MyProjectsResponse(projects.filter { it.clientId == me.id }.map { view(it) }) }
        r.post("api/projects") {
            val me = me()
            if (me.role != "client") fail("Only clients can post projects", 403)
            val req = body<ProjectRequest>()
            if (req.title.isBlank()) fail("Title is required")
            val budget = rupeesToPaise(req.budget) ?: fail("Budget must be a number")
            val p = Project(core.newId("p"), req.title.trim(), req.description.trim(), req.skills, budget, req.type)
            projects += Pj(p, me.id)
            CreatedProjectResponse(p, "Saved as a draft")
        }
        r.post("api/projects/{id}/publish") { val pj = project(me(), param("id")); pj.p = pj.p.copy(status = "open") }
        r.get("api/projects/{id}/proposals") {
            val pj = project(me(), param("id"))
            ProposalsResponse(proposals.filter { it.projectId == pj.p.id }.map { it.p })
        }
        r.post("api/proposals/{id}/stage") {
            val pr = proposal(me(), param("id"))
            val stage = query["stage"].orEmpty()
            if (stage !in stages) fail("Unknown stage")
            pr.p = pr.p.copy(stage = stage)
        }
        r.post("api/proposals/{id}/accept") {
            val me = me()
            val pr = proposal(me, param("id"))
            if (pr.p.status != "submitted") fail("Only a submitted proposal can be accepted")
            val inputs = body<AcceptRequest>().milestones
            val amounts = inputs.map { m -> rupeesToPaise(m.amount)?.takeIf { it > 0 } ?: fail("A milestone amount must be a positive number") }
            val pj = project(me, pr.projectId).p
            val ct = Ct(Contract(core.newId("c"), pj.title, contractType = pj.projectType, acceptedAt = now()), me.id, pr.freelancerId, pr.p.amountPaise)
            contracts.add(0, ct)
            inputs.zip(amounts).forEach { (m, a) -> milestones += Ms(Milestone(core.newId("m"), m.title, a), ct) }
            pr.p = pr.p.copy(status = "accepted")
        }
        r.get("api/contracts") {
            val me = me()
            ContractsResponse(contracts.filter { me.id == it.clientId || me.id == it.freelancerId }.map { view(it) })
        }
        r.post("api/milestones/{id}/fund") {
            val ms = milestone(param("id"))
            val me = me()
            if (me.id != ms.ct.clientId) fail("Only the client can fund a milestone", 403)
            if (ms.m.status != "awaiting_funding") fail("This milestone is not awaiting funding")
            core.debit(me.id, ms.m.amountPaise, "escrow", "Escrow: ${ms.m.title}")
            ms.m = ms.m.copy(status = "funded")
        }
        r.post("api/milestones/{id}/deliver") {
            val ms = milestone(param("id"))
            if (me().id != ms.ct.freelancerId) fail("Only the freelancer can deliver a milestone", 403)
            if (ms.m.status != "funded") fail("Only a funded milestone can be delivered")
            deliverables += Dl(Deliverable(core.newId("d"), ms.m.id, body<MessageRequest>().message.trim()), ms)
            ms.m = ms.m.copy(status = "delivered")
        }
        r.post("api/deliverables/{id}/approve") {
            val dl = review(param("id"))
            dl.d = dl.d.copy(status = "approved")
            dl.ms.m = dl.ms.m.copy(status = "released")
            core.release(dl.ms.ct.freelancerId, dl.ms.m.amountPaise, "Milestone: ${dl.ms.m.title}")
        }
        r.post("api/deliverables/{id}/dispute") {
            val dl = review(param("id"))
            dl.d = dl.d.copy(status = "sent_back")
            dl.ms.m = dl.ms.m.copy(status = "funded")
        }
        r.post("api/work-diary/screenshots") {
            val req = body<WorkScreenshotRequest>()
            val ct = contract(req.contractId)
            if (me().id != ct.freelancerId) fail("Only the contract's freelancer keeps its work diary", 403)
            if (ct.c.contractType != "hourly" || ct.c.status != "active") fail("The work diary runs only on an active hourly contract")
            shots += WorkScreenshot(core.newId("ws"), ct.c.id, now(), req.thumbnailData)
        }
        r.get("api/contracts/{id}/screenshots") { val id = contract(param("id")).c.id; WorkScreenshotsResponse(shots.filter { it.contractId == id }) }
        // One open period over all screenshots; each stands for the tracker's ten-minute interval.
        r.get("api/contracts/{id}/billing") {
            val ct = contract(param("id"))
            val s = shots.filter { it.contractId == ct.c.id }
            val gross = ct.rate * s.size * 10 / 60
            BillingResponse(if (s.isEmpty()) emptyList() else listOf(BillingPeriod("bp-${ct.c.id}", s.first().capturedAt, s.last().capturedAt,
                s.size, s.size * 10, ct.rate, gross, gross * clientFeeBps / 10_000, core.commission(gross), "open")))
        }
    }
}
