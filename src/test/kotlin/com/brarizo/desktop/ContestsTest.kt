/*
 * Tests of the contests jobs against the stand-in server in-process.
 */
package com.brarizo.desktop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.brarizo.StubFixture
import com.brarizo.core.model.Contest
import com.brarizo.core.model.ContestDetailResponse
import com.brarizo.core.ui.shortDate
import com.brarizo.err
import com.brarizo.ok
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Contests through the parts the Contests screen calls, as client and freelancer in turn. */
class ContestsTest {
    private val server = StubFixture
    private val toast = Toast()
    private val mine = mutableStateOf(false)
    private val list = mutableStateOf(emptyList<Contest>())
    private val detail = mutableStateOf<ContestDetailResponse?>(null)
    private val showForm = mutableStateOf(true)

    private fun balance() = runBlocking { Graph.api.wallet().wallet.balancePaise }

    /** Creates a contest as the client through ContestCreateAction; answers it from the mine list. */
    private fun create(title: String, prize: String = "1000", days: String = "7"): Contest {
        StubFixture.asClient()
        val s = listOf(title, "brief", prize, days).map { mutableStateOf(it) }
        showForm.value = true
        runBlocking { ContestCreateAction(toast, s[0], s[1], s[2], s[3], showForm, mine, this, list)() }
        return list.value.first { it.title == title }
    }

    private fun open(id: String) = runBlocking { openContest(this, toast, detail, id) }.let { detail.value!! }

    private fun enter(title: String, form: MutableState<Boolean> = mutableStateOf(true)) = runBlocking {
        ContestEnterAction(detail.value!!, toast, mutableStateOf(title), mutableStateOf("d"), mutableStateOf(""), form, this, detail)()
    }

    private fun award(entryTitle: String) = runBlocking {
        val d = detail.value!!
        ContestEntryAwardAction(this, d.contest, d.entries.first { it.title == entryTitle }, toast, detail)()
    }

    @Test
    fun `all lists open contests, mine only those I host`() {
        val c = create("List me")
        fun titles(m: Boolean) = runBlocking { mine.value = m; loadContests(this, toast, mine, list) }.let { list.value.map { it.title } }
        assertTrue("List me" in titles(false))
        assertTrue("List me" in titles(true))
        StubFixture.asFreelancer()
        assertTrue("List me" in titles(false))
        assertFalse("List me" in titles(true))
        assertEquals(false, open(c.id).isHost)
    }

    @Test
    fun `create escrows the prize, shows mine, and refuses a bad prize or too little balance`() {
        StubFixture.asClient()
        val before = balance()
        val c = create("Escrowed", prize = "1,234.50", days = "two")
        assertEquals(123_450, c.prizePaise)
        assertEquals(before - 123_450, balance())
        assertTrue(mine.value)
        assertFalse(showForm.value)
        assertEquals(LocalDate.now(ZoneOffset.UTC).plusDays(14).toString(), shortDate(c.deadline))
        for (prize in listOf("abc", "0", "-5")) assertEquals("Enter the prize in rupees", runBlocking { Graph.contests.create("x", "b", prize, 7) }.err())
        assertEquals("Not enough balance in your wallet", runBlocking { Graph.contests.create("x", "b", "${balance() / 100 + 1}", 7) }.err())
        assertEquals(before - 123_450, balance())
    }

    @Test
    fun `a freelancer enters, the host can't, and only the host awards`() {
        val c = create("Enter me")
        open(c.id)
        enter("Host try")
        assertEquals("You can't enter your own contest", toast.message.value)
        StubFixture.asFreelancer()
        open(c.id)
        val form = mutableStateOf(true)
        enter("My logo", form)
        assertFalse(form.value)
        assertEquals(listOf("My logo"), detail.value!!.entries.map { it.title })
        award("My logo")
        assertEquals("Only the host can do that", toast.message.value)
        StubFixture.asClient()
        assertEquals("Ravi Kumar", open(c.id).entries.single().displayName)
    }

    @Test
    fun `award pays the winner the prize less commission and closes the contest`() {
        val c = create("Award me", prize = "2000")
        StubFixture.asFreelancer()
        open(c.id)
        enter("Winner")
        val before = balance()
        StubFixture.asClient()
        open(c.id)
        award("Winner")
        assertEquals("awarded", detail.value!!.contest.status)
        assertTrue(detail.value!!.entries.single().isWinner)
        assertEquals("This contest is closed", runBlocking { Graph.contests.award(c.id, detail.value!!.entries.single().id) }.err())
        StubFixture.asFreelancer()
        assertEquals(before + 180_000, balance())
        enter("Too late")
        assertEquals("This contest is closed", toast.message.value)
    }

    @Test
    fun `cancel refunds the host once`() {
        StubFixture.asClient()
        val before = balance()
        val c = create("Cancel me", prize = "300")
        runBlocking { Graph.contests.cancel(c.id) }.ok()
        assertEquals(before, balance())
        assertEquals("cancelled", open(c.id).contest.status)
        assertEquals("This contest is closed", runBlocking { Graph.contests.cancel(c.id) }.err())
        assertEquals(before, balance())
    }
}
