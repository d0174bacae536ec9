package com.belrelia.sdk.repositories.user.tickets

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.networking.AXSHttpClient
import com.belrelia.sdk.core.networking.AXSWebSocket
import com.belrelia.sdk.models.AXSOrder

/**
 * The user's orders: fetched from the back end into the order history, their tickets also kept per
 * order in the stored tickets, which hold a ticket's latest state.
 */
class TicketsRepository internal constructor(
    private val client: AXSHttpClient,
    private val cache: CacheManager,
) {

    fun listenForScan() = AXSWebSocket()

    fun loadOrderHistory(): List<AXSOrder> = client.call<List<AXSOrder>>("users/me/orders", CacheManager.ORDER_HISTORY_TYPE).also { orders ->
        cache.orderHistory = orders
        cache.tickets = orders.associate { it.uniqueOrderId to it.tickets }
    }

    fun getOrder(orderId: String): AXSOrder? = cache.orderHistory?.find { it.uniqueOrderId == orderId }
        ?.let { order -> cache.tickets?.get(orderId)?.let { order.copy(tickets = it) } ?: order }
}
