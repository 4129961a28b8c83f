/*
 * Shows a user's skill assessments and runs one proctored, timed exam at a time, using the shared
 * `Graph.assessments` client to list, start, fetch questions for and submit attempts. Screen state
 * is held in remembered Compose state: the listing, the running exam, the last result, the answer
 * map, the violation count and warning, and the seconds remaining. Setting `exam` switches the
 * layout from the level list to the question view and flips `inExam`, which starts two coroutines:
 * a once-per-second proctoring poll and a countdown that auto-submits at zero. A successful submit
 * clears `exam`, which stops both loops, stores the result for a dialog and reloads the listing.
 */
package com.brarizo.desktop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.brarizo.core.model.AssessmentsResponse
import com.brarizo.core.model.AttemptQuestionsResponse
import com.brarizo.core.model.SubmitResultResponse
import com.brarizo.core.model.User
import com.brarizo.core.net.ApiResult

import java.awt.Toolkit
import java.awt.datatransfer.DataFlavor

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Hash of the current text clipboard content; 0 when there is none or it can't be read. */
private fun clipboardStamp(): Int =
    runCatching {
        // Any exception from clipboard access, such as the system clipboard being busy, is
        // absorbed by `runCatching` and turned into 0. Non-string content also yields 0.
        val cb = Toolkit.getDefaultToolkit().systemClipboard
        if (cb.isDataFlavorAvailable(DataFlavor.stringFlavor))
            (cb.getData(DataFlavor.stringFlavor) as? String)?.hashCode() ?: 0
        else 0
    }.getOrDefault(0)

/**
 * Every piece of screen state is remembered, so it survives recomposition but not removal of this
 * composable. The local functions below close over it and are the only writers of `exam`, `result`
 * and `remaining`.
 */
@Composable
fun SkillsScreen(user: User, toast: Toast) {
    // This holds the latest listing. It stays null until the first successful load, and failed
    // loads leave it unchanged.
    var available by remember { mutableStateOf<AssessmentsResponse?>(null) }
    var exam by remember { mutableStateOf<AttemptQuestionsResponse?>(null) }
    var result by remember { mutableStateOf<SubmitResultResponse?>(null) }
    var violations by remember { mutableStateOf(0) }
    var warning by remember { mutableStateOf("") }
    // This maps question id to answer text. Its size is compared with the question count to enable
    // Submit.
    val answers = remember { mutableStateMapOf<String, String>() }
    // These are the seconds left in the running exam. The countdown effect decrements it once per
    // second.
    var remaining by remember { mutableStateOf(0) }
    // This is true while a submit is in flight, so a second click or the countdown can't send the
    // same attempt again.
    var submitting by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val windowInfo = LocalWindowInfo.current

    fun load() {
        // Only an `Ok` result updates the listing. An `Err` is dropped silently, with no toast.
        scope.launch { (Graph.assessments.available() as? ApiResult.Ok)?.let { available = it.data } }
    }

    // Starts an attempt; a pending fee stops here. Display count is checked once (multi-monitor = a violation).
    fun beginExam(skill: String, level: Int) {
        scope.launch {
            when (val res = Graph.assessments.start(skill, level)) {
                is ApiResult.Ok -> {
                    // A non-null payment field on the start response means the fee is still owed.
                    // Returning here skips the question fetch, so `exam` stays null and the screen
                    // stays on the list.
                    if (res.data.razorpay != null) {
                        toast.show("Exam fee needs payment — complete it on portal.example, then return")
                        openDownload("https://portal.example/skills"); return@launch
                    }
                    val id = res.data.attempt.id
                    when (val q = Graph.assessments.questions(id)) {
                        is ApiResult.Ok -> {
                            // Answers, violations and the warning are reset before each attempt,
                            // so nothing from a previous exam carries into this one.
                            answers.clear(); violations = 0; warning = ""
                            // Prefer the remaining time reported for the attempt; fall back to the full limit.
                            remaining = q.data.attempt.remainingSeconds.takeIf { it > 0 } ?: q.data.attempt.timeLimitSeconds
                            // If two displays are attached, the count is 2, `violations` becomes 1
                            // and the warning is shown from the first frame.
                            val screens = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.size
                            if (screens > 1) { violations += 1; warning = "⚠ $screens monitors detected — flagged for review. Disconnect extra displays." }
                            // `exam` is assigned last because it flips `inExam` and launches the
                            // effects. `remaining` must already be set by then; if it were still
                            // 0, the countdown would skip its loop and submit at once.
                            exam = q.data
                        }
                        is ApiResult.Err -> toast.show(q.message)
                    }
                }
                is ApiResult.Err -> toast.show(res.message)
            }
        }
    }

    fun submit(forfeit: Boolean = false) {
        // When no exam is running, or its submit is already in flight, nothing is sent.
        val e = exam ?: return
        if (submitting) return
        submitting = true
        scope.launch {
            // `toMap()` sends a copy of the answers taken at this moment, together with the
            // current violation count. A forfeit submit goes through the same call.
            when (val r = Graph.assessments.submit(e.attempt.id, answers.toMap(), forfeit, violations)) {
                is ApiResult.Ok -> { result = r.data; exam = null; load() }
                is ApiResult.Err -> toast.show(r.message)
            }
            submitting = false
        }
    }

    // The `Unit` key runs the initial load once, when the screen first enters composition.
    LaunchedEffect(Unit) {
        load()
    }

    // Both effects below are keyed on this flag, so each one restarts when an exam begins and is
    // cancelled when it ends.
    val inExam = exam != null

    // Hardware proctoring monitors, active only while an exam is running:
    //  - window focus loss → violation
    //  - clipboard change → violation (copy-paste attempt)
    // (Multi-monitor is counted once at start.)
    LaunchedEffect(inExam) {
        if (!inExam) return@LaunchedEffect
        var prevFocused = true
        // The clipboard content present at exam start becomes the baseline, so it is not counted
        // as a violation.
        var prevClip = clipboardStamp()
        while (true) {
            val focused = windowInfo.isWindowFocused
            // Only the change from focused to unfocused counts. A window that stays unfocused for
            // many polls adds just one violation.
            if (prevFocused && !focused) {
                violations += 1
                warning = "⚠ Window focus lost ($violations violation${if (violations == 1) "" else "s"}) — stay on the exam. More than 5 sends your result to manual review."
            }
            prevFocused = focused
            val clip = clipboardStamp()
            // Only count it if there is actually content (an empty clipboard is ignored).
            if (clip != prevClip && clip != 0) {
                // The baseline moves only to non-zero stamps. Emptying the clipboard and then
                // restoring the same text therefore adds nothing.
                prevClip = clip
                violations += 1
                warning = "⚠ Clipboard activity detected ($violations violation${if (violations == 1) "" else "s"})."
            }
            // Polling happens once per second. A focus loss or clipboard change that reverts
            // within one poll interval goes unseen.
            delay(1000)
        }
    }

    // Countdown; auto-submit at zero.
    LaunchedEffect(inExam) {
        if (!inExam) return@LaunchedEffect
        // A start value of 125 counts down over about 125 seconds. The loop checks `remaining`
        // before each wait.
        while (remaining > 0) { delay(1000); remaining -= 1 }
        // This re-checks that the exam has not been cleared by a manual submit or forfeit in the
        // meantime.
        if (exam != null) {
            toast.show("Time up — submitting")
            submit()
        }
    }

    // The value is copied to a local so the branches below can use it as non-null.
    val e = exam
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (e == null) {
            SectionTitle("Skills & certification")
            Text("Proctored exams with hardware monitoring: focus tracking, multi-monitor detection and clipboard watch. Pass ≥60% to earn a verified badge.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)

            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A null listing, as before the first load or after a failed one, is treated as
                // empty and shows the placeholder text.
                val assessments = available?.assessments.orEmpty()
                if (assessments.isEmpty()) item { Text("No assessments available right now.", color = MaterialTheme.colorScheme.onSurfaceVariant) }
                // Skill names serve as the lazy item keys, so each skill must appear only once in
                // the listing.
                items(assessments, key = { it.skill }) { a ->
                    HtCard {
                        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                Text(a.skill, fontWeight = FontWeight.Bold); StatusBadge(a.levels.size.toString() + " levels")
                            }
                            Text("Pass the tiers in order",
                                style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
                            Text("Beat a lower tier to unlock the next. A failed exam re-locks its tier for 24 hours.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                a.levels.forEach { lv ->
                                    val locked = !lv.isOpen
                                    // A level can be started only when it is open and has an exam
                                    // attached. The label below does not affect whether the button
                                    // is enabled.
                                    OutlinedButton(
                                        onClick = { beginExam(a.skill, lv.level) },
                                        enabled = !locked && lv.exam != null,
                                        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.primary),
                                    ) {
                                        // The first matching case sets the label, so a locked
                                        // level always shows the lock, even if it was passed. An
                                        // open, available level with `attemptsLeft` null shows "1
                                        // left".
                                        val state = when {
                                            locked -> "🔒"
                                            !lv.available -> "Cooling down"
                                            lv.badgeVerified -> "✓ Verified"
                                            lv.passed -> "Passed"
                                            else -> if (lv.attemptsLeft == 0) "No attempts left" else "${lv.attemptsLeft ?: 1} left"
                                        }
                                        Text("Level ${lv.level} — $state")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(e.attempt.skill + " — Level " + e.attempt.level, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                // For example, 125 seconds renders as "2:05". The timer turns the error colour
                // below 60 seconds.
                Text(String.format("⏱ %d:%02d", remaining / 60, remaining % 60),
                    color = if (remaining < 60) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium)
            }
            if (warning.isNotBlank()) Text(warning, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)

            // The weight lets the question list take the leftover height, so the button row stays
            // visible below it.
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                items(e.questions, key = { it.id }) { q ->
                    HtCard {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text("Q. " + q.question, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(bottom = 8.dp))
                            // A multiple-choice question with null options renders no choices, and
                            // any unrecognised type falls back to a free-text field.
                            when (q.type) {
                                "multiple_choice" -> q.options?.forEach { opt ->
                                    val selected = answers[q.id] == opt
                                    val onSelect: () -> Unit = { answers[q.id] = opt }
                                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                        RadioButton(selected = selected, onClick = onSelect)
                                        Spacer(Modifier.width(8.dp))
                                        Text(opt, style = MaterialTheme.typography.bodyMedium)
                                    }
                                }
                                "true_false" -> listOf("true", "false").forEach { v ->
                                    val selected = answers[q.id] == v
                                    val onSelect: () -> Unit = { answers[q.id] = v }
                                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                        RadioButton(selected = selected, onClick = onSelect)
                                        Spacer(Modifier.width(8.dp))
                                        Text(if (v == "true") "True" else "False", style = MaterialTheme.typography.bodyMedium)
                                    }
                                }
                                else -> HtField(value = answers[q.id] ?: "", onValueChange = { answers[q.id] = it }, label = "Your answer")
                            }
                        }
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Submit is enabled only when every question has an entry in the map. Free text
                // counts as answered as soon as anything has been typed.
                Button(onClick = { submit() }, enabled = answers.size == e.questions.size) { Text("Submit (${answers.size}/${e.questions.size} answered)") }
                // Forfeit submits whatever answers exist, regardless of how many are filled in.
                OutlinedButton(onClick = { submit(forfeit = true) },
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error)) { Text("Forfeit panel") }
            }
        }
    }

    // The dialog is shown while `result` is non-null. Both dismissing and pressing OK clear it.
    result?.let { r ->
        AlertDialog(
            onDismissRequest = { result = null },
            confirmButton = { Button(onClick = { result = null }) { Text("OK") } },
            title = { Text(if (r.inReview) "Under review" else if (r.passed) "🏆 Passed!" else "Not passed") },
            text = {
                Text(buildString {
                    append("Score: ${r.score}/${r.total}")
                    // Review status takes priority over passed or failed. In that case the
                    // provisional flag chooses which wording is shown.
                    if (r.inReview) {
                        append(
                            "\n\n${r.violations} proctoring violations were recorded — an admin will validate your " +
                            (if (r.provisionalPassed) "provisional PASS" else "result") +
                            " before the badge is issued.",
                        )
                    } else if (r.passed) {
                        // A passed result with no badge adds nothing beyond the score line.
                        r.badge?.let { append("\n\nBadge earned: ${it.skill} Level ${it.level}") }
                    }
                    // Optional note sent with the result.
                    r.reason?.let { append("\n\n$it") }
                })
            },
        )
    }
}
