/*
 * Stand-in for the marketplace API server: the state every area shares (accounts, sessions,
 * wallets with their transactions) and the seed accounts. Amounts are paise.
 */
package com.brarizo.stubs

import com.brarizo.core.model.User
import com.brarizo.core.model.WalletTransaction
import java.time.Instant

class Account(
    val id: String,
    val email: String,
    var password: String,
    val fullName: String,
    val role: String,
    val handle: String,
) {
    fun toUser() = User(id, email, fullName, role, handle)
}

fun now(): String = Instant.now().toString()

/** Parses rupee text such as "1500" or "1,500.50" into paise; null when it is not a number. */
fun rupeesToPaise(text: String): Long? =
    text.replace(",", "").trim().toBigDecimalOrNull()?.movePointRight(2)?.toLong()

class Core {
    val accounts = mutableListOf<Account>()
    val sessions = mutableMapOf<String, String>()
    val balances = mutableMapOf<String, Long>()
    val transactions = mutableMapOf<String, MutableList<WalletTransaction>>()
    private var nextId = 1

    /** Commission kept on every payout to a freelancer: 10 % (the free plan's 1000 bps). */
    val commissionBps = 1_000

    fun commission(gross: Long) = gross * commissionBps / 10_000

    fun newId(prefix: String) = "$prefix-${nextId++}"

    fun account(id: String): Account = accounts.firstOrNull { it.id == id } ?: fail("No such user", 404)

    fun addAccount(email: String, password: String, fullName: String, role: String, balancePaise: Long = 0): Account {
        val base = email.substringBefore("@").lowercase().filter { it.isLetterOrDigit() }.ifBlank { "user" }
        var handle = base
        var n = 2
        while (accounts.any { it.handle == handle }) handle = base + n++
        return Account(newId("u"), email.lowercase(), password, fullName, role, handle).also {
            accounts += it
            if (balancePaise > 0) credit(it.id, balancePaise, "topup", "Opening balance")
        }
    }

    fun balance(userId: String) = balances[userId] ?: 0L

    fun credit(userId: String, amount: Long, kind: String, description: String) = post(userId, amount, kind, description)

    /** Takes money out of a wallet; a wallet without enough balance refuses. */
    fun debit(userId: String, amount: Long, kind: String, description: String) {
        if (balance(userId) < amount) fail("Not enough balance in your wallet")
        post(userId, -amount, kind, description)
    }

    /** Pays [gross] out of escrow to a freelancer and keeps the commission; both are transactions. */
    fun release(userId: String, gross: Long, description: String) {
        credit(userId, gross, "release", description)
        post(userId, -commission(gross), "commission", "Commission on: $description")
    }

    private fun post(userId: String, amount: Long, kind: String, description: String) {
        val after = balance(userId) + amount
        balances[userId] = after
        transactions.getOrPut(userId) { mutableListOf() }.add(0, WalletTransaction(newId("tx"), amount, after, kind, description, now()))
    }

    val client = addAccount("client@brarizo.test", "client123", "Asha Mehta", "client", 5_000_000)
    val freelancer = addAccount("freelancer@brarizo.test", "freelancer123", "Ravi Kumar", "freelancer")
}
