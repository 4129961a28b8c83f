/*
 * Skills & certification through Graph's assessment, certificate and category repositories,
 * against the stand-in server. Each test signs in a new freelancer, as exam state is per user.
 */
package com.brarizo.core.data

import com.brarizo.StubFixture
import com.brarizo.core.model.RegisterRequest
import com.brarizo.core.model.SubmitResultResponse
import com.brarizo.desktop.Graph
import com.brarizo.err
import com.brarizo.ok
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SkillsTest {
    private val server = StubFixture
    private val repo = Graph.assessments
    private val kotlin1 = mapOf("k1-1" to "val", "k1-2" to "String?", "k1-3" to "true", "k1-4" to "false", "k1-5" to " FUN ")

    private fun newFreelancer() {
        val email = "exam-${UUID.randomUUID()}@brarizo.test"
        runBlocking { Graph.api.register(RegisterRequest(email, "secret99", "Exam Taker", "freelancer")) }
        StubFixture.signIn(email, "secret99")
    }

    private fun take(skill: String, level: Int, answers: Map<String, String>, forfeit: Boolean = false, violations: Int = 0): SubmitResultResponse =
        runBlocking { repo.submit(repo.start(skill, level).ok().attempt.id, answers, forfeit, violations).ok() }

    private fun level(skill: String, level: Int) =
        runBlocking { repo.available().ok() }.assessments.first { it.skill == skill }.levels.first { it.level == level }

    @Test
    fun `available lists the skills with each level's state`() {
        newFreelancer()
        val kotlin = runBlocking { repo.available().ok() }.assessments.first { it.skill == "Kotlin" }.levels
        assertEquals(listOf(true, false, false), kotlin.map { it.isOpen })
        assertEquals("Kotlin Basics", kotlin[0].exam)
        assertEquals(3, kotlin[0].attemptsLeft)
        assertNull(kotlin[2].exam)
        assertEquals("Pass level 1 of Kotlin first", runBlocking { repo.start("Kotlin", 2) }.err())
    }

    @Test
    fun `a free level starts, serves all three kinds of question and a pass gives a badge`() = runBlocking {
        newFreelancer()
        val attempt = repo.start("Kotlin", 1).ok().attempt
        assertTrue(attempt.remainingSeconds in 1..attempt.timeLimitSeconds)
        val q = repo.questions(attempt.id).ok()
        assertEquals(setOf("multiple_choice", "true_false", "free_text"), q.questions.map { it.type }.toSet())
        assertTrue("val" in q.questions.first { it.id == "k1-1" }.options.orEmpty())
        val r = repo.submit(attempt.id, kotlin1).ok()
        assertEquals(listOf(5, 5), listOf(r.score, r.total))
        assertTrue(r.passed)
        assertEquals("Kotlin", r.badge?.skill)
        val listed = repo.available().ok()
        assertEquals(listOf(r.badge), listed.badges)
        val (l1, l2) = listed.assessments.first { it.skill == "Kotlin" }.levels
        assertTrue(l1.passed && l1.badgeVerified && l2.isOpen)
        assertEquals("This attempt is already submitted", repo.submit(attempt.id, kotlin1).err())
    }

    @Test
    fun `the fee level answers an unpaid payment order and no attempt`() {
        newFreelancer()
        assertTrue(take("SQL", 1, mapOf("s1-1" to "WHERE", "s1-2" to "false", "s1-3" to "insert")).passed)
        val res = runBlocking { repo.start("SQL", 2).ok() }
        assertEquals(49_900L, res.razorpay?.amountPaise)
        assertEquals("", res.attempt.id)
    }

    @Test
    fun `a pass issues a certificate`() {
        newFreelancer()
        assertTrue(runBlocking { Graph.certificates.mine().ok() }.certificates.isEmpty())
        take("Kotlin", 1, kotlin1)
        val cert = runBlocking { Graph.certificates.mine().ok() }.certificates.single()
        assertEquals(listOf(1, 5, 5), listOf(cert.level, cert.score, cert.total))
        assertTrue(cert.certNumber.isNotBlank())
    }

    @Test
    fun `categories and the skill catalog`() = runBlocking {
        assertTrue(Graph.categories.all().ok().categories.any { it.slug == "development" })
        assertTrue("Kotlin" in Graph.categories.skillCatalog().ok().categories.first { it.slug == "development" }.skills)
    }

    @Test
    fun `60 percent passes, less fails and locks the level for 24 hours`() {
        newFreelancer()
        assertTrue(take("Kotlin", 1, kotlin1 - "k1-4" - "k1-5").passed)
        newFreelancer()
        val failed = take("Kotlin", 1, kotlin1 - "k1-3" - "k1-4" - "k1-5")
        assertEquals(2, failed.score)
        assertFalse(failed.passed)
        assertNull(failed.badge)
        val l1 = level("Kotlin", 1)
        assertTrue(l1.isOpen && !l1.available)
        assertEquals(2, l1.attemptsLeft)
        assertTrue(level("SQL", 1).available)
        assertTrue(runBlocking { repo.start("Kotlin", 1) }.err().contains("cooling down"))
    }

    @Test
    fun `more than 5 violations send the result to review, 5 do not`() {
        newFreelancer()
        val r = take("Kotlin", 1, kotlin1, violations = 6)
        assertTrue(r.inReview && r.provisionalPassed && !r.passed)
        assertEquals(6, r.violations)
        assertNull(r.badge)
        assertTrue(level("Kotlin", 1).available)
        val ok = take("Kotlin", 1, kotlin1, violations = 5)
        assertTrue(ok.passed && !ok.inReview)
    }

    @Test
    fun `a forfeit fails the attempt whatever the answers`() {
        newFreelancer()
        val r = take("Kotlin", 1, kotlin1, forfeit = true)
        assertFalse(r.passed)
        assertNotNull(r.reason)
        assertFalse(level("Kotlin", 1).available)
    }
}
