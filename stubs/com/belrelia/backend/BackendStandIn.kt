/*
 * Serves an in-memory back end on MockWebServer: init registers handlers keyed by "METHOD path",
 * and the dispatcher looks up each request by its method and encoded path, answering 404 when none
 * matches. Handlers find the account from the Bearer token in accessTokens. reply turns a null
 * result into 401, so an unknown token, a failed sign-in, an email already registered or a refund
 * with no matching refundable order all answer 401. A refresh token is removed when it is used, so
 * each one works once. start binds the server to the base URL's host and port.
 */
package com.belrelia.backend

import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * A plain stand-in for the ticketing back end: keeps the accounts, tokens, feature flags and orders
 * it is given in memory and answers from them. Its web socket takes {"command", "payload"}: a
 * subscribed socket gets each scan reported to [reportScan].
 */
class BackendStandIn {

    data class Account(
        val email: String,
        val password: String,
        val firstName: String,
        val lastName: String,
        val form1099Status: String = "NOT_REQUIRED",
        val id: String = UUID.randomUUID().toString(),
    )

    data class Tokens(val accessToken: String, val refreshToken: String)

    val featureFlags = ConcurrentHashMap<String, Boolean>()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val accessTokens = ConcurrentHashMap<String, Account>()
    private val refreshTokens = ConcurrentHashMap<String, Account>()
    private val orders = ConcurrentHashMap<String, List<Any>>()
    private val scanSubscribers = ConcurrentHashMap<WebSocket, Account>()
    private val routes = ConcurrentHashMap<String, (RecordedRequest) -> MockResponse>()
    private val server = MockWebServer()
    private val gson = Gson()

    init {
        route("POST", "/oauth/token") { request ->
            val body = fields(request)
            reply(signIn(body["email"] as? String, body["password"] as? String))
        }
        route("POST", "/oauth/refresh") { request ->
            reply((fields(request)["refreshToken"] as? String)?.let { refreshTokens.remove(it) }?.let(::issueTokens))
        }
        route("POST", "/users") { request ->
            val body = fields(request).mapValues { it.value as? String }
            val account = body["email"]?.takeUnless(accounts::containsKey)?.let { email ->
                Account(email, body["password"].orEmpty(), body["firstName"].orEmpty(), body["lastName"].orEmpty())
            }
            reply(account?.also(::addAccount)?.let { mapOf("id" to it.id, "email" to it.email) })
        }
        route("GET", "/users/me") { request ->
            reply(account(request)?.let { mapOf("id" to it.id, "firstName" to it.firstName, "lastName" to it.lastName, "email" to it.email) })
        }
        route("GET", "/users/me/1099") { request ->
            reply(account(request)?.let { mapOf("status" to it.form1099Status) })
        }
        route("GET", "/features") { reply(featureFlags) }
        route("GET", "/users/me/orders") { request -> reply(account(request)?.let { orders[it.email].orEmpty() }) }
        route("POST", "/users/me/orders/refund") { request ->
            val orderId = fields(request)["orderId"]
            reply(account(request)?.let { account ->
                val held = orders[account.email].orEmpty().map { gson.toJsonTree(it).asJsonObject }
                held.find { it["uniqueOrderId"]?.asString == orderId && it["refundable"]?.asBoolean == true }?.let {
                    it.addProperty("refundable", false)
                    orders[account.email] = held
                    mapOf("orderId" to orderId)
                }
            })
        }
        route("GET", "/socket") { request ->
            account(request)?.let { MockResponse().withWebSocketUpgrade(SocketListener(it)) } ?: reply(null)
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                routes["${request.method} ${request.requestUrl?.encodedPath}"]?.invoke(request)
                    ?: MockResponse().setResponseCode(404)
        }
    }

    fun addAccount(account: Account) {
        accounts[account.email] = account
    }

    fun addOrders(email: String, vararg order: Any) {
        orders[email] = orders[email].orEmpty() + order
    }

    fun reportScan(email: String, scanTimestamp: String, tickets: List<Any>): Int {
        val message = gson.toJson(mapOf("command" to "AC2ScanSubscription", "payload" to mapOf("scanTimestamp" to scanTimestamp, "tickets" to tickets)))
        return scanSubscribers.filterValues { it.email == email }.keys.count { it.send(message) }
    }

    fun signIn(email: String?, password: String?): Tokens? =
        email?.let(accounts::get)?.takeIf { it.password == password }?.let(::issueTokens)

    fun route(method: String, path: String, handler: (RecordedRequest) -> MockResponse) {
        routes["$method $path"] = handler
    }

    fun account(request: RecordedRequest): Account? =
        request.getHeader("Authorization")?.removePrefix("Bearer ")?.let(accessTokens::get)

    /**
     * The body as JSON, or 401 when there is none.
     */
    fun reply(body: Any?): MockResponse = body?.let {
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(it))
    } ?: MockResponse().setResponseCode(401)

    fun fields(request: RecordedRequest): Map<*, *> =
        gson.fromJson(request.body.readUtf8(), Map::class.java) ?: emptyMap<Any, Any>()

    fun start(baseUrl: String) {
        val url = baseUrl.toHttpUrl()
        server.start(InetAddress.getByName(url.host), url.port)
    }

    fun shutdown() = server.shutdown()

    private inner class SocketListener(private val account: Account) : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            if (gson.fromJson(text, Map::class.java)["command"] == "SubscribeToAC2Scan") scanSubscribers[webSocket] = account
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            scanSubscribers.remove(webSocket)
            webSocket.close(code, null)
        }
    }

    private fun issueTokens(account: Account): Tokens {
        val tokens = Tokens(UUID.randomUUID().toString(), UUID.randomUUID().toString())
        accessTokens[tokens.accessToken] = account
        refreshTokens[tokens.refreshToken] = account
        return tokens
    }
}
