package com.brarizo.desktop

import androidx.compose.runtime.mutableStateOf
import com.brarizo.StubFixture
import com.brarizo.core.model.Gig
import com.brarizo.core.model.GigOrder
import com.brarizo.core.model.GigOrderDetailResponse
import com.brarizo.core.model.GigPackage
import com.brarizo.core.model.GigUpsertRequest
import com.brarizo.core.model.RegisterRequest
import com.brarizo.err
import com.brarizo.ok
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Gigs and gig orders through the parts the Gigs and Orders tabs call, against the stand-in. */
class GigsTest {
    private val server = StubFixture
    private val toast = Toast()
    private val selected = mutableStateOf<GigOrderDetailResponse?>(null)
    private val note = mutableStateOf("")
    private val score = mutableStateOf(5)
    private val dialog = mutableStateOf<String?>(null)

    private fun logoGig() = runBlocking { Graph.gigs.browse("logo").ok().gigs.first() }
    private fun balance() = runBlocking { Graph.api.wallet().wallet.balancePaise }

    /** The client orders the logo gig's [tier] through GigOrderPlacement, as the order dialog does. */
    private fun order(tier: String = "basic"): GigOrder = runBlocking {
        StubFixture.asClient()
        val gig = logoGig()
        val pkg = mutableStateOf<GigPackage?>(gig.packages.first { it.tier == tier })
        GigOrderPlacement(pkg.value!!, toast, mutableStateOf<Gig?>(gig), mutableStateOf(" blue, please "), pkg)(this)
        Graph.gigs.orders("client").ok().orders.first()
    }

    /** Runs [action] through gigOrderAction as the order dialog does; the reloaded order. */
    private fun act(action: String, o: GigOrder, text: String = "note"): GigOrder? {
        note.value = text
        dialog.value = action
        runBlocking { gigOrderAction(action, o, toast, score, note, dialog, this, selected) }
        return selected.value?.order
    }

    @Test
    fun `browse matches the search text in title, description and skills, and the category`() = runBlocking {
        suspend fun titles(q: String?, category: String? = null) = Graph.gigs.browse(q, category).ok().gigs.map { it.title }
        assertTrue("Responsive landing page" in titles("LANDING"))
        assertTrue("Android app bug fixes" in titles("crashes"))
        assertTrue("Logo and brand identity" in titles("illustrator"))
        assertEquals(listOf("Android app bug fixes"), titles(" ", "mobile apps"))
        assertEquals(emptyList<String>(), titles("bug", "Design"))
    }

    @Test
    fun `the owner creates, updates and deletes a gig, others are refused`() = runBlocking {
        val req = GigUpsertRequest("Code review", "I review your code.", "Programming", packages = listOf(GigPackage(label = "One file", pricePaise = 50_000)))
        StubFixture.asClient()
        assertEquals("Only freelancers can offer gigs", Graph.gigs.create(req).err())
        StubFixture.asFreelancer()
        Graph.gigs.create(req).ok()
        val id = Graph.gigs.mine().ok().gigs.last().id
        Graph.gigs.update(id, req.copy(title = "Fast code review")).ok()
        assertEquals("Fast code review", Graph.gigs.detail(id).ok().gig.title)
        StubFixture.asClient()
        assertEquals("Only the gig's owner can change it", Graph.gigs.delete(id).err())
        StubFixture.asFreelancer()
        Graph.gigs.delete(id).ok()
        assertTrue(Graph.gigs.mine().ok().gigs.none { it.id == id })
    }

    @Test
    fun `an order escrows the price, an unknown tier, a freelancer and a short wallet are refused`() = runBlocking {
        StubFixture.asClient()
        val before = balance()
        val o = order("standard")
        assertEquals("Order placed — payment escrowed", toast.message.value)
        assertEquals("standard" to "blue, please", o.packageTier to o.instructions)
        assertEquals(before - o.pricePaise, balance())
        val gig = logoGig()
        assertEquals("This gig has no gold package", Graph.gigs.order(gig.id, "gold", "").err())
        StubFixture.asFreelancer()
        assertEquals("Only clients can order a gig", Graph.gigs.order(gig.id, "basic", "").err())
        Graph.api.register(RegisterRequest("broke@brarizo.test", "secret99", "Broke Client", "client"))
        StubFixture.signIn("broke@brarizo.test", "secret99")
        assertEquals("Not enough balance in your wallet", Graph.gigs.order(gig.id, "basic", "").err())
    }

    @Test
    fun `accept, deliver, revision, complete less commission and review`() {
        val o = order()
        StubFixture.asFreelancer()
        assertTrue(runBlocking { Graph.gigs.orders("freelancer").ok().orders.any { it.id == o.id } })
        runBlocking { Graph.gigs.accept(o.id).ok() }
        assertEquals("delivered", act("deliver", o, "First cut")?.status)
        assertEquals(null, dialog.value)
        StubFixture.asClient()
        assertEquals("in_progress" to 1, act("revision", o, "Bigger letters")?.let { it.status to it.revisionsCount })
        StubFixture.asFreelancer()
        act("deliver", o)
        val earned = balance()
        StubFixture.asClient()
        runBlocking { Graph.gigs.complete(o.id).ok() }
        assertEquals("The score must be 1 to 5", runBlocking { Graph.gigs.review(o.id, 0, "").err() })
        score.value = 4
        act("review", o, "Good work")
        assertEquals("You have already reviewed this order", runBlocking { Graph.gigs.review(o.id, 5, "").err() })
        assertEquals("4.0", logoGig().avgRating)
        StubFixture.asFreelancer()
        assertEquals(earned + o.pricePaise * 9 / 10, balance())
    }

    @Test
    fun `the wrong side or state is refused, review only when completed`() = runBlocking {
        val o = order()
        assertEquals("Only the order's freelancer can do this", Graph.gigs.accept(o.id).err())
        assertEquals("Not possible: the order is pending", Graph.gigs.complete(o.id).err())
        StubFixture.asFreelancer()
        assertEquals("Not possible: the order is pending", Graph.gigs.deliver(o.id, "x").err())
        Graph.gigs.accept(o.id).ok()
        assertEquals("Only the order's client can do this", Graph.gigs.revision(o.id, "x").err())
        Graph.gigs.deliver(o.id, "Done").ok()
        assertEquals("Not possible: the order is delivered", Graph.gigs.cancel(o.id, "Late").err())
        StubFixture.asClient()
        assertEquals("Not possible: the order is delivered", Graph.gigs.review(o.id, 5, "").err())
    }

    @Test
    fun `a cancel needs a reason and gives the escrow back`() {
        StubFixture.asClient()
        val before = balance()
        val o = order()
        StubFixture.asFreelancer()
        runBlocking { Graph.gigs.accept(o.id).ok() }
        act("cancel", o, "  ")
        assertEquals("Give a reason for cancelling", toast.message.value)
        assertEquals("cancelled", act("cancel", o, "Out of time")?.status)
        StubFixture.asClient()
        assertEquals(before, balance())
    }

    @Test
    fun `a message on an order shows to both sides`() {
        val o = order()
        runBlocking { Graph.gigs.message(o.id, "Hello there").ok() }
        StubFixture.asFreelancer()
        runBlocking { gigOrdersOpen(this, toast, selected, o.id) }
        assertEquals(listOf("Asha Mehta: Hello there"), selected.value?.messages?.map { "${it.senderName}: ${it.body}" })
    }
}
