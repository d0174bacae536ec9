/*
 * Subscribes to barcode-scan messages for one order over a web socket and writes the flash
 * barcodes they carry into stored tickets and order history. start reads the user's access token,
 * then creates, listens, starts and sends the subscribe command, retrying on failure. Each scan
 * message patches matching tickets, then calls the caller's callback. The open socket stays in a
 * field until stop closes and clears it.
 */
package com.belrelia.sdk.usecases.user.tickets.mobileid

import com.belrelia.sdk.core.networking.AXSWebSocket
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTickets

class ListenForBarcodeScan internal constructor(
    private val repository: TicketsRepository,
    private val getCurrentUserProfile: GetCurrentUserProfile,
    internal val patchTickets: PatchTickets,
    internal val patchOrderHistory: PatchOrderHistory,
) {

    companion object {
        /**
         * Default attempt limit for start: with 3, three failed connections make start return
         * false.
         */
        const val CONNECTION_MAX_ATTEMPTS = 3
        private const val MESSAGE_SCANNED = "AC2ScanSubscription"
        private const val COMMAND_SUBSCRIBE = "SubscribeToAC2Scan"
    }

    data class Ticket(val ticketId: String, val flashBarcode: String)

    /**
     * Set by start and cleared by stop; after a successful start it stays open until stop is
     * called.
     */
    private var socket: AXSWebSocket? = null

    suspend fun start(
        order: AXSOrder,
        connectionMaxAttempts: Int = CONNECTION_MAX_ATTEMPTS,
        onBarcodeScanned: (tickets: List<Ticket>) -> Unit = {},
    ): Boolean {
        // Without an access token, start returns false before opening any socket or using an
        // attempt.
        val accessToken = getCurrentUserProfile(GetCurrentUserProfile.Request())
            .data
            ?.profile
            ?.token
            ?.accessToken
            ?: return false
        var success = false
        var currentAttempt = 0
        // A limit of zero or less skips the loop, so start returns false.
        while (!success && currentAttempt < connectionMaxAttempts) {
            try {
                // The socket is stored before create so that stop in the catch block can close one
                // that failed partway.
                repository.listenForScan().also { ws ->
                    socket = ws
                    ws.create(accessToken)
                        .listen(
                            command = MESSAGE_SCANNED,
                            payload = BarcodeScannedData::class.java,
                        ) { data ->
                            // Replaces the flash barcode of every ticket reported by the scan.
                            val patch: (AXSTicket) -> AXSTicket = { ticket ->
                                data.tickets.find { it.ticketId == ticket.id }
                                    ?.flashBarcode
                                    ?.let { ticket.copy(flashBarcode = it) }
                                    ?: ticket
                            }
                            // Tickets with no match in the message come back unchanged; both
                            // stores get the same patch before the callback receives the scanned
                            // tickets.
                            patchTickets.patch(order, patch)
                            patchOrderHistory.patch(order, patch)
                            onBarcodeScanned(data.tickets)
                        }
                        .start()
                        .send(COMMAND_SUBSCRIBE)
                }
                success = true
            } catch (exception: Throwable) {
                // Any throwable from create, listen, start or send closes the socket and uses up
                // one attempt.
                stop()
                currentAttempt++
            }
        }
        return success
    }

    fun stop() {
        socket?.close()
        socket = null
    }

    // region: JSON data objects.

    private data class BarcodeScannedData(
        val scanTimestamp: String,
        val tickets: List<Ticket>,
    )

    // endregion
}
