/*
 * Starts the stand-in API server once per test JVM, in-process on a free port, and points the
 * app's Graph at it before Graph is first used.
 */
package com.brarizo

import com.brarizo.core.model.LoginRequest
import com.brarizo.core.net.ApiResult
import com.brarizo.core.net.safeApi
import com.brarizo.desktop.Graph
import com.brarizo.desktop.appRootMe
import com.brarizo.stubs.startStubServer
import kotlinx.coroutines.runBlocking

object StubFixture {
    const val CLIENT = "client@brarizo.test"
    const val CLIENT_PASSWORD = "client123"
    const val FREELANCER = "freelancer@brarizo.test"
    const val FREELANCER_PASSWORD = "freelancer123"

    init {
        val server = startStubServer(0)
        System.setProperty("brarizo.api", "http://127.0.0.1:${server.address.port}/")
    }

    /** What the app root saw before any test signed in. */
    val meBeforeSignIn = runBlocking { appRootMe() }

    /** Signs Graph's one session in as [email]; every later call acts as that user. */
    fun signIn(email: String, password: String) = runBlocking {
        val r = safeApi { Graph.api.login(LoginRequest(email, password)) }
        check(r is ApiResult.Ok) { "sign-in failed: $r" }
    }

    fun asClient() = signIn(CLIENT, CLIENT_PASSWORD)
    fun asFreelancer() = signIn(FREELANCER, FREELANCER_PASSWORD)
}

/** The payload of an Ok result; fails the test with the server's message otherwise. */
fun <T> ApiResult<T>.ok(): T = when (this) {
    is ApiResult.Ok -> data
    is ApiResult.Err -> throw AssertionError("expected Ok, got Err: $message")
}

/** The message of an Err result; fails the test on Ok. */
fun ApiResult<*>.err(): String = when (this) {
    is ApiResult.Ok -> throw AssertionError("expected Err, got Ok: $data")
    is ApiResult.Err -> message
}
