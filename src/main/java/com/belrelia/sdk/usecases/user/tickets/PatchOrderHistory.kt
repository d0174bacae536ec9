/*
 * Applies patch to each ticket of the cached order whose unique id matches, keeping other orders
 * unchanged; an absent history stays null.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket

class PatchOrderHistory internal constructor(private val cache: CacheManager) {

    fun patch(order: AXSOrder, patch: (AXSTicket) -> AXSTicket) {
        cache.orderHistory = cache.orderHistory?.map {
            if (it.uniqueOrderId == order.uniqueOrderId) it.copy(tickets = it.tickets.map(patch)) else it
        }
    }
}
