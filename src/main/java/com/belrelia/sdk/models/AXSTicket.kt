/*
 * A seat's ticket with optional barcodes; within one section and row, seat "9" sorts before "10"
 * because shorter seat strings come first.
 */
package com.belrelia.sdk.models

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

    // numbered seats in numeric order
    override fun compareTo(other: AXSTicket) =
        compareValuesBy(this, other, { it.section }, { it.row }, { it.seat.length }, { it.seat })
}
