/*
 * One test of barcode-scan listening. While listening is started, a scan reported by the backend
 * reaches the callback and patches the order's tickets, both in the ticket cache and in the order
 * history. After stop no scan is delivered. start returns false when the socket keeps failing and
 * also when the user has no token.
 */
package com.belrelia.sdk.usecases.user.tickets.mobileid

import com.belrelia.sdk.SdkTest
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.models.*
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.*
import org.junit.Test

class ListenForBarcodeScanTest : SdkTest() {

    @Test
    fun scansPatchTheOrdersTicketsUntilStoppedAndFailuresReturnFalse() {
        startSdk()
        val event = AXSEvent("e1", "Jazz Night", "Main Stage", 0)
        val order = AXSOrder("o1", event, AXSMethodOfDelivery.AXSMobileId, listOf(AXSTicket("t1", "A", "1", "1"), AXSTicket("t2", "A", "1", "2")))
        val other = AXSOrder("o2", event, AXSMethodOfDelivery.AXSMobileId, listOf(AXSTicket("t1", "B", "1", "1")))
        backend.addOrders(account.email, order, other)
        val koin = AXSSDK.getKoin()
        val profile = signIn()
        // Loading the order history fills the cache with both orders before any scan patches them.
        koin.get<GetOrderHistory>()(GetOrderHistory.Request())
        val listen = koin.get<ListenForBarcodeScan>()

        var reported: List<ListenForBarcodeScan.Ticket>? = null
        // start suspends, so runBlocking waits for its result, true once connected.
        assertTrue(runBlocking { listen.start(order) { reported = it } })
        val scan = listOf(ListenForBarcodeScan.Ticket("t1", "F1"))
        // Keeps reporting until the backend has delivered the scan to a listener, which a positive
        // count shows.
        waitFor { backend.reportScan(account.email, "2026-12-17T20:00:00Z", scan) > 0 }
        waitFor { reported == scan }
        val cache = koin.get<CacheManager>()
        val patched = order.copy(tickets = listOf(order.tickets[0].copy(flashBarcode = "F1"), order.tickets[1]))
        // Only o1's t1 gains the flash barcode. o2 also has a ticket t1, but it is left alone
        // because patching matches the order id.
        assertEquals(mapOf("o1" to patched.tickets, "o2" to other.tickets), cache.tickets)
        assertEquals(listOf(patched, other), cache.orderHistory)

        listen.stop()
        // Once stopped, nothing receives the scan, and a second stop is allowed.
        assertEquals(0, backend.reportScan(account.email, "2026-12-17T20:01:00Z", scan))
        listen.stop()

        var attempts = 0
        // Every socket request now gets a 503 and is counted.
        backend.route("GET", "/socket") { attempts++; MockResponse().setResponseCode(503) }
        assertFalse(runBlocking { listen.start(order) })
        // start gives up after exactly CONNECTION_MAX_ATTEMPTS tries.
        assertEquals(ListenForBarcodeScan.CONNECTION_MAX_ATTEMPTS, attempts)
        koin.get<StoreUserProfile>()(StoreUserProfile.Request(profile.copy(token = null)))
        // Without a token, start fails before any connection attempt, so the count stays the same.
        assertFalse(runBlocking { listen.start(order) })
        assertEquals(ListenForBarcodeScan.CONNECTION_MAX_ATTEMPTS, attempts)
    }
}
