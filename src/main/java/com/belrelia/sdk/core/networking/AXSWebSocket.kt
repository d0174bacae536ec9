/*
 * Use in order: create, listen for each command, start, send, close. Handlers sit in a plain map
 * that is read on the socket's thread, so register them before start.
 */
package com.belrelia.sdk.core.networking

import com.belrelia.sdk.core.AXSSDK
import com.google.gson.Gson
import com.google.gson.JsonElement
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The back end's web socket as the user of accessToken; messages are JSON {"command", "payload"}.
 * A listener gets its command's payload on the socket's thread. start() blocks until the socket is
 * open and throws when it can't be; close() waits (up to 5 s) for the back end to close too.
 */
class AXSWebSocket {

    private companion object {
        val http = OkHttpClient()
    }

    private class Message(val command: String, val payload: JsonElement? = null)

    private val gson = Gson()
    private val listeners = mutableMapOf<String, (JsonElement?) -> Unit>()
    /**
     * Counted down by onClosed or onFailure; a latch fires only once, so an instance is
     * single-use.
     */
    private val closed = CountDownLatch(1)
    /**
     * Set by create; calling start before create throws UninitializedPropertyAccessException.
     */
    private lateinit var request: Request
    private var socket: WebSocket? = null

    fun create(accessToken: String) = apply {
        val url = AXSSDK.apiDelegate.run { getHostResolver().baseUrl(getEnv()) }.replaceFirst("http", "ws") + "socket"
        request = Request.Builder().url(url).header("Authorization", "Bearer $accessToken").build()
    }

    fun <T> listen(command: String, payload: Class<T>, onMessage: (T) -> Unit) = apply {
        listeners[command] = { onMessage(gson.fromJson(it, payload)) }
    }

    fun start() = apply {
        val opened = CountDownLatch(1)
        var failure: Throwable? = null
        socket = http.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = opened.countDown()

            override fun onMessage(webSocket: WebSocket, text: String) {
                val message = gson.fromJson(text, Message::class.java)
                listeners[message.command]?.invoke(message.payload)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answering the back end's close completes the handshake, so onClosed fires and
                // close() stops waiting.
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = closed.countDown()

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                failure = t
                // Releases both latches, so neither start nor close waits forever after a failure.
                opened.countDown()
                closed.countDown()
            }
        })
        opened.await()
        failure?.let { throw it }
    }

    fun send(command: String) = apply {
        // Fails when start hasn't run, when the socket is closing or closed, or when its send
        // queue is full.
        if (socket?.send(gson.toJson(Message(command))) != true) throw IOException("Web socket not open")
    }

    fun close() {
        // Only a missing socket returns early; otherwise the wait runs even when close gave false,
        // and it ends after 5 s whether or not onClosed came.
        socket?.close(1000, null) ?: return
        closed.await(5, TimeUnit.SECONDS)
    }
}
