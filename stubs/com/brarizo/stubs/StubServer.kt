/*
 * Stand-in for the marketplace API server, which can't be had here: a small HTTP server on the
 * JDK's com.sun.net.httpserver that serves the endpoints BrariZoApi declares, with in-memory state
 * and seed data. JSON goes through the models of com.brarizo.core.model. Requests are handled one
 * at a time on the server's thread, so the state needs no locks.
 *
 * Run: main(port) from the command line (README), or startStubServer(0) in-process from the tests.
 */
package com.brarizo.stubs

import com.brarizo.core.model.ApiError
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

val stubJson = Json { ignoreUnknownKeys = true }

/** A refusal with its HTTP status; the client shows [message] (sent as ApiError.error). */
class ApiFail(val status: Int, message: String) : Exception(message)

fun fail(message: String, status: Int = 400): Nothing = throw ApiFail(status, message)

/** One request as a handler sees it: path parameters, query, body and the signed-in account. */
class Call(private val exchange: HttpExchange, val params: Map<String, String>, val core: Core) {
    val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), Charsets.UTF_8) }
    val bodyText: String by lazy { exchange.requestBody.readBytes().toString(Charsets.UTF_8) }

    inline fun <reified T> body(): T =
        runCatching { stubJson.decodeFromString<T>(bodyText) }.getOrElse { fail("Malformed request body") }

    fun param(name: String): String = params.getValue(name)

    /** The signed-in account, or a 401 refusal. */
    fun me(): Account = sessionAccount() ?: fail("Sign in first", 401)

    fun sessionAccount(): Account? = cookie("sid")?.let { core.sessions[it] }?.let { core.account(it) }

    fun setCookie(value: String) = exchange.responseHeaders.add("Set-Cookie", value)

    private fun cookie(name: String): String? = exchange.requestHeaders["Cookie"].orEmpty()
        .flatMap { it.split(";") }.map { it.trim() }.firstOrNull { it.startsWith("$name=") }?.substringAfter("=")
}

private class Route(val method: String, val segments: List<String>, val serializer: KSerializer<Any?>, val handler: Call.() -> Any?)

/** Routes are tried in the order they were added, so a literal path goes before a `{param}` one. */
class Router {
    private val routes = mutableListOf<Route>()

    @Suppress("UNCHECKED_CAST")
    fun <R> add(method: String, path: String, serializer: KSerializer<R>, handler: Call.() -> R) {
        routes += Route(method, path.split("/"), serializer as KSerializer<Any?>, handler)
    }

    inline fun <reified R> get(path: String, noinline handler: Call.() -> R) = add("GET", path, serializer<R>(), handler)
    inline fun <reified R> post(path: String, noinline handler: Call.() -> R) = add("POST", path, serializer<R>(), handler)
    inline fun <reified R> put(path: String, noinline handler: Call.() -> R) = add("PUT", path, serializer<R>(), handler)
    inline fun <reified R> delete(path: String, noinline handler: Call.() -> R) = add("DELETE", path, serializer<R>(), handler)

    fun handle(exchange: HttpExchange, core: Core) {
        val parts = exchange.requestURI.path.trim('/').split("/")
        val (status, text) = try {
            val (route, params) = routes.firstNotNullOfOrNull { r -> match(r, exchange.requestMethod, parts)?.let { r to it } }
                ?: fail("Not found", 404)
            200 to stubJson.encodeToString(route.serializer, Call(exchange, params, core).(route.handler)())
        } catch (e: ApiFail) {
            e.status to stubJson.encodeToString(ApiError(e.message ?: "Request failed"))
        }
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun match(route: Route, method: String, parts: List<String>): Map<String, String>? {
        if (route.method != method || route.segments.size != parts.size) return null
        val params = mutableMapOf<String, String>()
        for ((seg, part) in route.segments.zip(parts)) {
            if (seg.startsWith("{")) params[seg.trim('{', '}')] = part else if (seg != part) return null
        }
        return params
    }
}

/** Starts a server with fresh seed data; port 0 picks a free port (see `address.port`). */
fun startStubServer(port: Int): HttpServer {
    val core = Core()
    val router = Router()
    authRoutes(router)
    walletRoutes(router)
    SkillsArea(core).routes(router)
    ProjectsArea(core).routes(router)
    GigsArea(core).routes(router)
    ContestsArea(core).routes(router)
    SocialArea(core).routes(router)
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    server.createContext("/") { router.handle(it, core) }
    server.start()
    return server
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: 8080
    val server = startStubServer(port)
    println("Stand-in marketplace API server on http://localhost:${server.address.port}/")
}
