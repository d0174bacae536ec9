/*
 * An order with its event and tickets; TicketsRepository keys stored tickets by uniqueOrderId and
 * swaps them in on lookup.
 */
package com.belrelia.sdk.models

data class AXSOrder(
    val uniqueOrderId: String,
    val event: AXSEvent,
    val methodOfDelivery: AXSMethodOfDelivery,
    val tickets: List<AXSTicket>,
    val lastUpdated: Long? = null,
    val refundable: Boolean = false,
    val tempAccount: Boolean = false,
    val infoUrl: String? = null,
    val upgradeUrl: String? = null,
)
