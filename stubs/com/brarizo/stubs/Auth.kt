/*
 * Stand-in for the marketplace API server: sign-in, registration, password reset and "who am I".
 * The session is the cookie sid; e-mail (reset links) is printed to the console. Also the wallet:
 * balance, totals and transactions of the signed-in user.
 */
package com.brarizo.stubs

import com.brarizo.core.model.EmailRequest
import com.brarizo.core.model.LoginRequest
import com.brarizo.core.model.MeResponse
import com.brarizo.core.model.MessageResponse
import com.brarizo.core.model.RegisterRequest
import com.brarizo.core.model.RegisterResponse
import com.brarizo.core.model.WalletFlowStats
import com.brarizo.core.model.WalletResponse
import com.brarizo.core.model.WalletSummary
import java.util.UUID

fun authRoutes(r: Router) {
    r.post("api/auth/login") {
        val req = body<LoginRequest>()
        if (req.email.isBlank() || req.password.isEmpty()) fail("Email and password are required")
        val account = core.accounts.firstOrNull { it.email == req.email.trim().lowercase() && it.password == req.password }
            ?: fail("Invalid email or password", 401)
        val sid = UUID.randomUUID().toString()
        core.sessions[sid] = account.id
        setCookie("sid=$sid; Path=/; HttpOnly")
        MeResponse(account.toUser())
    }
    r.post("api/auth/register") {
        val req = body<RegisterRequest>()
        if ("@" !in req.email || req.email.isBlank()) fail("Enter a valid email")
        if (req.password.length < 6) fail("Password must be at least 6 characters")
        if (req.fullName.isBlank()) fail("Full name is required")
        if (req.role !in listOf("client", "freelancer")) fail("Role must be client or freelancer")
        if (core.accounts.any { it.email == req.email.lowercase() }) fail("An account with this email already exists", 409)
        core.addAccount(req.email, req.password, req.fullName, req.role)
        RegisterResponse("Account created")
    }
    r.post("api/auth/forgot") {
        val email = body<EmailRequest>().email.lowercase()
        if (core.accounts.any { it.email == email }) {
            println("[email to $email] Reset your password: http://localhost/reset?token=${UUID.randomUUID()}")
        }
        MessageResponse("If that account exists, a reset link was emailed.")
    }
    r.get("api/auth/me") { MeResponse(sessionAccount()?.toUser()) }
}

fun walletRoutes(r: Router) {
    r.get("api/wallet") {
        val me = me()
        val txs = core.transactions[me.id].orEmpty()
        WalletResponse(
            WalletSummary(core.balance(me.id)),
            WalletFlowStats(
                totalEarnedPaise = txs.filter { it.kind == "release" }.sumOf { it.amountPaise },
                totalCommissionPaise = -txs.filter { it.kind == "commission" }.sumOf { it.amountPaise },
            ),
            txs,
        )
    }
}
