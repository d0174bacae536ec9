/*
 * Exposes one stored order to the outbox screen. The order is read from the repository once, at
 * construction, and must exist; otherwise checkNotNull throws IllegalStateException naming the id.
 * lastUpdated is copied from that same read.
 */
package com.belrelia.sdk.ui.content.tickets.details.outbox

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.ui.base.utils.barcodeImage

internal class OutboxViewModel(orderId: String, repository: TicketsRepository) : ViewModel() {

    val order = checkNotNull(repository.getOrder(orderId)) { "No stored order $orderId" }

    val lastUpdated = order.lastUpdated

    /**
     * Renders the image on each call; a ticket without a barcode gives null.
     */
    fun getTicketBarcode(ticket: AXSTicket): Bitmap? = ticket.barcode?.let(::barcodeImage)
}
