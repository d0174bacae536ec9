package com.belrelia.sdk.models

/**
 * barcode is the printed code; flashBarcode the one a scan at the gate last reported. Tickets sort
 * by section, row and seat, numbered seats in numeric order.
 */
data class AXSTicket(
    val id: String,
    val section: String,
    val row: String,
    val seat: String,
    val barcode: String? = null,
    val flashBarcode: String? = null,
    val available: Boolean = true,
    val transferable: Boolean = false,
) : Comparable<AXSTicket> {

    override fun compareTo(other: AXSTicket) =
        compareValuesBy(this, other, { it.section }, { it.row }, { it.seat.length }, { it.seat })
}
