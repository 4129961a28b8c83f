/*
 * The hourly work diary: while it runs on a contract, it captures the screen at once and then every
 * ten minutes, and uploads a small JPEG thumbnail (base64) through Graph.workDiary. Only one
 * contract is tracked at a time; starting on another stops the first.
 */
package com.brarizo.desktop

import java.awt.Rectangle
import java.awt.Robot
import java.awt.Toolkit
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object WorkDiaryTracker {
    private const val INTERVAL_MS = 10 * 60 * 1000L
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null

    var activeContractId: String? = null
        private set

    val isRunning: Boolean get() = job?.isActive == true

    fun start(contractId: String) {
        stop()
        activeContractId = contractId
        job = scope.launch {
            while (isActive) {
                capture()?.let { Graph.workDiary.upload(contractId, it) }
                delay(INTERVAL_MS)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        activeContractId = null
    }

    /** The screen as a 320-pixel-wide JPEG in base64; null where the screen can't be read. */
    private fun capture(): String? = runCatching {
        val shot = Robot().createScreenCapture(Rectangle(Toolkit.getDefaultToolkit().screenSize))
        val h = shot.height * 320 / shot.width
        val thumb = BufferedImage(320, h, BufferedImage.TYPE_INT_RGB)
        thumb.createGraphics().apply { drawImage(shot, 0, 0, 320, h, null); dispose() }
        val out = ByteArrayOutputStream()
        ImageIO.write(thumb, "jpg", out)
        Base64.getEncoder().encodeToString(out.toByteArray())
    }.getOrNull()
}
