package com.belrelia.sdk.ui.content.tickets.details.outbox

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * The stored order orderId, which must be in the order history.
 */
internal class OutboxViewModel(orderId: String, repository: TicketsRepository) : ViewModel() {

    private companion object {
        const val BARCODE_SIZE = 400
    }

    val order = checkNotNull(repository.getOrder(orderId)) { "No stored order $orderId" }

    val lastUpdated: Long?
        get() = order.lastUpdated

    /**
     * The ticket's barcode as a QR code; null for a ticket without one.
     */
    fun getTicketBarcode(ticket: AXSTicket): Bitmap? = ticket.barcode?.let { barcode ->
        val matrix = QRCodeWriter().encode(barcode, BarcodeFormat.QR_CODE, BARCODE_SIZE, BARCODE_SIZE)
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
