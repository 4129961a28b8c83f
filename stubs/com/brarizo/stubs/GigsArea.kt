/*
 * Stand-in for the marketplace API server: the gigs area. Gigs (browse, mine, the owner's changes)
 * and gig orders, their price escrowed from the client's wallet, with their actions and messages.
 * Seed: three gigs of the seed freelancer with three packages each.
 */
package com.brarizo.stubs

import com.brarizo.core.model.Gig
import com.brarizo.core.model.GigCancelRequest
import com.brarizo.core.model.GigDeliverRequest
import com.brarizo.core.model.GigDetailResponse
import com.brarizo.core.model.GigMessageRequest
import com.brarizo.core.model.GigOrder
import com.brarizo.core.model.GigOrderDetailResponse
import com.brarizo.core.model.GigOrderMessage
import com.brarizo.core.model.GigOrderRequest
import com.brarizo.core.model.GigOrdersResponse
import com.brarizo.core.model.GigPackage
import com.brarizo.core.model.GigReviewRequest
import com.brarizo.core.model.GigRevisionRequest
import com.brarizo.core.model.GigUpsertRequest
import com.brarizo.core.model.GigsResponse
import java.time.Duration
import java.time.Instant
import kotlin.math.roundToInt

class GigsArea(private val core: Core) {
    private val gigs = linkedMapOf<String, Gig>()
    private val orders = linkedMapOf<String, GigOrder>()
    private val messages = mutableMapOf<String, MutableList<GigOrderMessage>>()
    private val scores = mutableMapOf<String, MutableList<Int>>()
    private val reviewed = mutableSetOf<String>()

    init {
        seed("Logo and brand identity", "Design", listOf("Logo design", "Illustrator"),
            "A logo, colours and type for your brand.", 1_500_00)
        seed("Responsive landing page", "Web development", listOf("HTML", "CSS", "React"),
            "A fast page for phones and desktops.", 5_000_00)
        seed("Android app bug fixes", "Mobile apps", listOf("Kotlin", "Android"),
            "I fix crashes and bugs in your app.", 3_000_00)
    }

    private fun seed(title: String, category: String, skills: List<String>, description: String, basic: Long) {
        val packages = listOf(
            GigPackage("basic", "Starter", "The essentials.", basic, 3),
            GigPackage("standard", "Plus", "More scope.", basic * 2, 5),
            GigPackage("premium", "Pro", "Everything.", basic * 4, 7),
        )
        val f = core.freelancer
        val g = Gig(core.newId("gig"), title, description, category, skills, 5, packages, freelancerId = f.id, handle = f.handle, createdAt = now())
        gigs[g.id] = g
    }

    private fun Gig.with(req: GigUpsertRequest) = copy(title = req.title, description = req.description, category = req.category,
        skills = req.skills, deliveryDays = req.deliveryDays, packages = req.packages, status = req.status)

    private fun gig(id: String) = gigs[id] ?: fail("No such gig", 404)

    private fun Call.owned(): Gig = gig(param("id")).also { if (it.freelancerId != me().id) fail("Only the gig's owner can change it", 403) }

    /** The path's order, for its parties; [who] limits it to the client or the freelancer. */
    private fun Call.order(who: String? = null): GigOrder {
        val me = me()
        val o = orders[param("id")]?.takeIf { me.id == it.clientId || me.id == it.freelancerId } ?: fail("No such order", 404)
        if (who == "client" && me.id != o.clientId || who == "freelancer" && me.id != o.freelancerId) fail("Only the order's $who can do this", 403)
        return o
    }

    /** Changes the order when the caller is [who] and its state one of [from]. */
    private fun Call.act(who: String?, vararg from: String, change: (GigOrder) -> GigOrder) {
        val o = order(who)
        if (o.status !in from) fail("Not possible: the order is ${o.status.replace('_', ' ')}")
        orders[o.id] = change(o)
    }

    private fun Call.say(orderId: String, text: String) {
        messages.getOrPut(orderId) { mutableListOf() } += GigOrderMessage(core.newId("gm"), me().fullName, text, now())
    }

    fun routes(r: Router) {
        r.get("api/gigs") {
            val q = query["q"].orEmpty().trim()
            val category = query["category"].orEmpty().trim()
            GigsResponse(gigs.values.filter { g ->
                g.status == "active" && (category.isEmpty() || g.category.equals(category, true)) &&
                    (q.isEmpty() || (g.skills + g.title + g.description).any { it.contains(q, true) })
            })
        }
        r.get("api/gigs/mine") { val me = me(); GigsResponse(gigs.values.filter { it.freelancerId == me.id }) }
        r.get("api/gigs/{id}") { GigDetailResponse(gig(param("id"))) }
        r.post("api/gigs") {
            val me = me()
            if (me.role != "freelancer") fail("Only freelancers can offer gigs", 403)
            val g = Gig(core.newId("gig"), freelancerId = me.id, handle = me.handle, createdAt = now()).with(body())
            gigs[g.id] = g
        }
        r.put("api/gigs/{id}") { val g = owned(); gigs[g.id] = g.with(body()) }
        r.delete("api/gigs/{id}") { gigs.remove(owned().id); Unit }
        r.post("api/gigs/{id}/order") {
            val me = me()
            if (me.role != "client") fail("Only clients can order a gig", 403)
            val g = gig(param("id"))
            val req = body<GigOrderRequest>()
            val p = g.packages.firstOrNull { it.tier == req.tier } ?: fail("This gig has no ${req.tier} package")
            core.debit(me.id, p.pricePaise, "escrow", "Gig order: ${g.title}")
            val o = GigOrder(core.newId("go"), g.id, me.id, g.freelancerId, p.tier, p.label, p.pricePaise, p.deliveryDays,
                req.instructions, gigTitle = g.title, clientName = me.fullName, freelancerName = core.account(g.freelancerId).fullName, createdAt = now())
            orders[o.id] = o
            gigs[g.id] = g.copy(ordersCount = g.ordersCount + 1)
        }
        r.get("api/gig-orders") {
            val me = me()
            val role = query["role"]
            GigOrdersResponse(orders.values.filter {
                role != "freelancer" && it.clientId == me.id || role != "client" && it.freelancerId == me.id
            }.reversed())
        }
        r.get("api/gig-orders/{id}") { val o = order(); GigOrderDetailResponse(o, messages[o.id].orEmpty()) }
        r.post("api/gig-orders/{id}/accept") {
            act("freelancer", "pending") {
                it.copy(status = "in_progress", deadline = Instant.now().plus(Duration.ofDays(it.deliveryDays.toLong())).toString())
            }
        }
        r.post("api/gig-orders/{id}/deliver") {
            val note = body<GigDeliverRequest>().note
            act("freelancer", "in_progress") { it.copy(status = "delivered", deliveryNote = note, deliveredAt = now()) }
        }
        r.post("api/gig-orders/{id}/revision") {
            val note = body<GigRevisionRequest>().note
            act("client", "delivered") {
                if (note.isNotBlank()) say(it.id, "Revision requested: $note")
                it.copy(status = "in_progress", revisionsCount = it.revisionsCount + 1)
            }
        }
        r.post("api/gig-orders/{id}/complete") {
            act("client", "delivered") {
                core.release(it.freelancerId, it.pricePaise, "Gig order: ${it.gigTitle}")
                it.copy(status = "completed", completedAt = now())
            }
        }
        r.post("api/gig-orders/{id}/cancel") {
            val reason = body<GigCancelRequest>().reason
            if (reason.isBlank()) fail("Give a reason for cancelling")
            act(null, "pending", "in_progress") {
                core.credit(it.clientId, it.pricePaise, "refund", "Cancelled gig order: ${it.gigTitle}")
                say(it.id, "Cancelled: $reason")
                it.copy(status = "cancelled")
            }
        }
        r.post("api/gig-orders/{id}/review") {
            val req = body<GigReviewRequest>()
            if (req.score !in 1..5) fail("The score must be 1 to 5")
            act("client", "completed") {
                if (!reviewed.add(it.id)) fail("You have already reviewed this order")
                val s = scores.getOrPut(it.gigId) { mutableListOf() }.apply { add(req.score) }
                gigs[it.gigId]?.let { g -> gigs[g.id] = g.copy(avgRating = ((s.average() * 10).roundToInt() / 10.0).toString()) }
                it
            }
        }
        r.post("api/gig-orders/{id}/messages") {
            val text = body<GigMessageRequest>().body.trim()
            if (text.isEmpty()) fail("Write a message first")
            say(order().id, text)
        }
    }
}
