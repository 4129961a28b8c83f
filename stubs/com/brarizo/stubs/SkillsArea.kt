/*
 * Stand-in for the marketplace API server: the skills area. Seed skills with ordered levels, each
 * level's timed exam (multiple-choice, true/false and free-text questions with their right answers),
 * attempts graded at a 60 % pass mark, badges and certificates, categories and the skill catalog.
 * A failed attempt re-locks its level for 24 hours for that user; the one fee level answers with an
 * unpaid payment order, since the billing stand-in never takes money.
 */
package com.brarizo.stubs

import com.brarizo.core.model.AssessmentAttempt
import com.brarizo.core.model.AssessmentItem
import com.brarizo.core.model.AssessmentLevel
import com.brarizo.core.model.AssessmentsResponse
import com.brarizo.core.model.AttemptQuestion
import com.brarizo.core.model.AttemptQuestionsResponse
import com.brarizo.core.model.CategoriesResponse
import com.brarizo.core.model.Category
import com.brarizo.core.model.RazorpayOrder
import com.brarizo.core.model.SkillBadge
import com.brarizo.core.model.SkillCatalogResponse
import com.brarizo.core.model.SkillCategory
import com.brarizo.core.model.SkillCertificate
import com.brarizo.core.model.SkillCertificatesResponse
import com.brarizo.core.model.StartAttemptResponse
import com.brarizo.core.model.SubmitAnswersRequest
import com.brarizo.core.model.SubmitResultResponse

private class Question(val id: String, val text: String, val type: String, val answer: String, val options: List<String>? = null)

private class Level(val skill: String, val level: Int, val exam: String?, val feePaise: Long = 0, vararg val questions: Question) {
    val timeLimitSeconds = 600
}

private class Attempt(val id: String, val userId: String, val lv: Level, val startedMs: Long, var submitted: Boolean = false) {
    fun remaining() = (lv.timeLimitSeconds - ((System.currentTimeMillis() - startedMs) / 1000).toInt()).coerceAtLeast(0)
    fun toModel() = AssessmentAttempt(id, lv.skill, lv.level, lv.timeLimitSeconds, remaining())
}

private fun mc(id: String, text: String, answer: String, vararg others: String) =
    Question(id, text, "multiple_choice", answer, (listOf(answer) + others).sorted())
private fun tf(id: String, text: String, answer: Boolean) = Question(id, text, "true_false", answer.toString())
private fun ft(id: String, text: String, answer: String) = Question(id, text, "free_text", answer)

class SkillsArea(private val core: Core) {
    private val maxAttempts = 3
    private val cooldownMs = 24 * 60 * 60 * 1000L

    private val levels = listOf(
        Level("Kotlin", 1, "Kotlin Basics", 0,
            mc("k1-1", "Which keyword declares a read-only variable?", "val", "var", "let", "const"),
            mc("k1-2", "Which type can hold null?", "String?", "String", "Any", "Unit"),
            tf("k1-3", "A data class gets equals() and hashCode() generated.", true),
            tf("k1-4", "Every Kotlin function must be declared inside a class.", false),
            ft("k1-5", "Which keyword declares a function?", "fun")),
        Level("Kotlin", 2, "Kotlin Coroutines", 0,
            mc("k2-1", "Which builder starts a coroutine that returns no result?", "launch", "async", "produce"),
            tf("k2-2", "delay() blocks the thread it runs on.", false),
            ft("k2-3", "Which modifier marks a function that can suspend?", "suspend")),
        Level("Kotlin", 3, null),
        Level("SQL", 1, "SQL Fundamentals", 0,
            mc("s1-1", "Which clause filters rows?", "WHERE", "ORDER BY", "GROUP BY", "LIMIT"),
            tf("s1-2", "A primary key may hold duplicate values.", false),
            ft("s1-3", "Which statement adds rows to a table?", "INSERT")),
        Level("SQL", 2, "SQL Performance", 49_900,
            mc("s2-1", "What speeds up lookups on a column?", "An index", "A view", "A trigger"),
            tf("s2-2", "EXPLAIN shows how a query will be run.", true),
            ft("s2-3", "Which join keeps every row of the left table? (two words)", "LEFT JOIN")),
    )
    private val catalog = listOf(
        SkillCategory("Development", "development", listOf("Kotlin", "SQL", "Java", "Android")),
        SkillCategory("Design", "design", listOf("Figma", "Illustration", "UI design")),
        SkillCategory("Writing", "writing", listOf("Copywriting", "Technical writing")),
        SkillCategory("Marketing", "marketing", listOf("SEO", "Social media")),
    )
    private val attempts = mutableMapOf<String, Attempt>()
    private val badges = mutableMapOf<String, MutableSet<SkillBadge>>()
    private val certificates = mutableMapOf<String, MutableList<SkillCertificate>>()
    private val cooldownUntil = mutableMapOf<String, Long>()
    private val taken = mutableMapOf<String, Int>()

    private fun key(userId: String, lv: Level) = "$userId|${lv.skill}|${lv.level}"
    private fun passed(userId: String, skill: String, level: Int) = SkillBadge(skill, level) in badges[userId].orEmpty()
    private fun isOpen(userId: String, lv: Level) = lv.level == 1 || passed(userId, lv.skill, lv.level - 1)
    private fun coolingDown(userId: String, lv: Level) = (cooldownUntil[key(userId, lv)] ?: 0) > System.currentTimeMillis()
    private fun attemptsLeft(userId: String, lv: Level) = (maxAttempts - (taken[key(userId, lv)] ?: 0)).coerceAtLeast(0)

    private fun Call.myAttempt(): Attempt =
        attempts[param("id")]?.takeIf { it.userId == me().id } ?: fail("No such attempt", 404)

    fun routes(r: Router) {
        r.get("api/assessments") {
            val me = me()
            AssessmentsResponse(
                levels.groupBy { it.skill }.map { (skill, lvs) ->
                    AssessmentItem(skill, lvs.map { lv ->
                        val done = passed(me.id, skill, lv.level)
                        AssessmentLevel(lv.level, isOpen(me.id, lv), !coolingDown(me.id, lv), done, done, attemptsLeft(me.id, lv), lv.exam)
                    })
                },
                badges[me.id].orEmpty().toList(),
            )
        }
        r.post("api/assessments/{skill}/{level}/start") {
            val me = me()
            val lv = levels.firstOrNull { it.skill == param("skill") && it.level.toString() == param("level") }
                ?: fail("No such assessment level", 404)
            if (lv.exam == null) fail("No exam is attached to this level yet")
            if (!isOpen(me.id, lv)) fail("Pass level ${lv.level - 1} of ${lv.skill} first")
            if (coolingDown(me.id, lv)) fail("This level is cooling down after a failed attempt; try again in 24 hours")
            if (attemptsLeft(me.id, lv) == 0) fail("No attempts left for this level")
            if (lv.feePaise > 0) {
                StartAttemptResponse(razorpay = RazorpayOrder(core.newId("order"), lv.feePaise))
            } else {
                val running = attempts.values.firstOrNull { it.userId == me.id && it.lv == lv && !it.submitted && it.remaining() > 0 }
                val attempt = running ?: Attempt(core.newId("att"), me.id, lv, System.currentTimeMillis()).also { attempts[it.id] = it }
                StartAttemptResponse(attempt.toModel())
            }
        }
        r.get("api/attempts/{id}/questions") {
            val a = myAttempt()
            if (a.submitted) fail("This attempt is already submitted")
            AttemptQuestionsResponse(a.toModel(), a.lv.questions.map { AttemptQuestion(it.id, it.text, it.type, it.options) })
        }
        r.post("api/attempts/{id}/submit") {
            val a = myAttempt()
            if (a.submitted) fail("This attempt is already submitted")
            val req = body<SubmitAnswersRequest>()
            a.submitted = true
            val k = key(a.userId, a.lv)
            taken[k] = (taken[k] ?: 0) + 1
            val qs = a.lv.questions
            val score = qs.count { q -> req.answers[q.id]?.trim().equals(q.answer, ignoreCase = true) }
            val atMark = score * 100 >= 60 * qs.size
            val review = !req.forfeited && req.proctoringViolations > 5
            val pass = atMark && !req.forfeited && !review
            val badge = SkillBadge(a.lv.skill, a.lv.level)
            if (pass) {
                badges.getOrPut(a.userId) { linkedSetOf() } += badge
                val certs = certificates.getOrPut(a.userId) { mutableListOf() }
                certs += SkillCertificate(core.newId("cert"), badge.skill, badge.level, "BZ-CERT-%06d".format(certificates.values.sumOf { it.size } + 1), score, qs.size, now())
            } else if (!review) {
                cooldownUntil[k] = System.currentTimeMillis() + cooldownMs
            }
            SubmitResultResponse(
                score, qs.size, pass, review, review && atMark, req.proctoringViolations, badge.takeIf { pass },
                when {
                    req.forfeited -> "Attempt forfeited. The level is locked for 24 hours."
                    review -> "More than 5 proctoring violations: sent to manual review."
                    !pass -> "Below the 60% pass mark. The level is locked for 24 hours."
                    else -> null
                },
            )
        }
        r.get("api/certificates/mine") { SkillCertificatesResponse(certificates[me().id].orEmpty()) }
        r.get("api/categories") { CategoriesResponse(catalog.map { Category(it.name, it.slug) }) }
        r.get("api/skills/catalog") { SkillCatalogResponse(catalog) }
    }
}
