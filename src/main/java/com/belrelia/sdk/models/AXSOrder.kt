package com.belrelia.sdk.models

/**
 * An ETicket order is shown as an outbox order, an AXSMobileId order as a mobile-ID one.
 * lastUpdated (epoch milliseconds) is when the back end last changed the order, if ever.
 * tempAccount: bought with an account still to be confirmed; infoUrl: the event's web page;
 * upgradeUrl: where a seat upgrade for the order is offered.
 */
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
