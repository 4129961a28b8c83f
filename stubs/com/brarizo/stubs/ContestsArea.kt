/*
 * Stand-in for the marketplace API server: the contests area. A client hosts a contest whose prize
 * is escrowed from the wallet; others enter while it is open; the host awards one entry (the prize
 * is released to its author less commission) or cancels (the prize goes back).
 */
package com.brarizo.stubs

import com.brarizo.core.model.AwardContestRequest
import com.brarizo.core.model.Contest
import com.brarizo.core.model.ContestDetailResponse
import com.brarizo.core.model.ContestEntry
import com.brarizo.core.model.ContestEntryRequest
import com.brarizo.core.model.ContestsResponse
import com.brarizo.core.model.CreateContestRequest
import java.time.Instant
import java.time.temporal.ChronoUnit

class ContestsArea(private val core: Core) {
    private val contests = linkedMapOf<String, Contest>()
    private val entries = mutableMapOf<String, MutableList<ContestEntry>>()

    init {
        create(core.client, CreateContestRequest("Logo for a tea brand", "A simple, warm logo for Chai Corner; PNG and SVG.", "5000", 10))
    }

    private fun create(host: Account, req: CreateContestRequest): Contest {
        if (host.role != "client") fail("Only clients can host contests", 403)
        val prize = rupeesToPaise(req.prize)?.takeIf { it > 0 } ?: fail("Enter the prize in rupees")
        core.debit(host.id, prize, "escrow", "Contest prize: ${req.title}")
        val deadline = Instant.now().plus(req.deadlineDays.toLong(), ChronoUnit.DAYS).toString()
        val c = Contest(core.newId("ct"), host.id, req.title, req.brief, prize, "open", deadline, 0, now())
        contests[c.id] = c
        return c
    }

    private fun Contest.counted() = copy(entriesCount = entries[id].orEmpty().size)

    /** The contest of the path, open, and (with [host]) hosted by [me]. */
    private fun Call.openOne(me: Account, host: Boolean): Contest {
        val c = contests[param("id")] ?: fail("No such contest", 404)
        if (host && c.clientId != me.id) fail("Only the host can do that", 403)
        if (!host && c.clientId == me.id) fail("You can't enter your own contest")
        if (c.status != "open") fail("This contest is closed")
        return c
    }

    fun routes(r: Router) {
        r.get("api/contests") {
            val me = me()
            val mine = query["mine"] == "1"
            ContestsResponse(contests.values.reversed().filter { if (mine) it.clientId == me.id else it.status == "open" }.map { it.counted() })
        }
        r.get("api/contests/{id}") {
            val me = me()
            val c = contests[param("id")] ?: fail("No such contest", 404)
            val list = entries[c.id].orEmpty().map { it.copy(displayName = core.account(it.freelancerId).fullName) }
            ContestDetailResponse(c.counted(), list, c.clientId == me.id)
        }
        r.post("api/contests") { create(me(), body<CreateContestRequest>()) }
        r.post("api/contests/{id}/entries") {
            val me = me()
            val c = openOne(me, host = false)
            val req = body<ContestEntryRequest>()
            ContestEntry(core.newId("ce"), me.id, req.title, req.description, req.attachmentUrl, createdAt = now())
                .also { entries.getOrPut(c.id) { mutableListOf() } += it }
        }
        r.post("api/contests/{id}/award") {
            val c = openOne(me(), host = true)
            val id = body<AwardContestRequest>().entryId
            val list = entries[c.id].orEmpty().toMutableList()
            val i = list.indexOfFirst { it.id == id }.takeIf { it >= 0 } ?: fail("No such entry in this contest", 404)
            list[i] = list[i].copy(isWinner = true)
            entries[c.id] = list
            core.release(list[i].freelancerId, c.prizePaise, "Contest prize: ${c.title}")
            c.copy(status = "awarded").also { contests[c.id] = it }
        }
        r.post("api/contests/{id}/cancel") {
            val c = openOne(me(), host = true)
            core.credit(c.clientId, c.prizePaise, "refund", "Contest cancelled: ${c.title}")
            c.copy(status = "cancelled").also { contests[c.id] = it }
        }
    }
}
