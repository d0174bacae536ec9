package com.belrelia.sdk.ui.content.tickets.details.outbox

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.ui.base.utils.barcodeImage

/**
 * The stored order orderId, which must be in the order history.
 */
internal class OutboxViewModel(orderId: String, repository: TicketsRepository) : ViewModel() {

    val order = checkNotNull(repository.getOrder(orderId)) { "No stored order $orderId" }

    val lastUpdated: Long?
        get() = order.lastUpdated

    /**
     * The ticket's barcode as a QR code; null for a ticket without one.
     */
    fun getTicketBarcode(ticket: AXSTicket): Bitmap? = ticket.barcode?.let(::barcodeImage)
}
