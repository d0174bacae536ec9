package com.belrelia.sdk.models

/**
 * An ETicket order is shown as an outbox order, an AXSMobileId order as a mobile-ID one.
 * lastUpdated (epoch milliseconds) is when the back end last changed the order, if ever.
 */
data class AXSOrder(
    val uniqueOrderId: String,
    val event: AXSEvent,
    val methodOfDelivery: AXSMethodOfDelivery,
    val tickets: List<AXSTicket>,
    val lastUpdated: Long? = null,
)
