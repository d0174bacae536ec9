/*
 * Rewrites the cached tickets of one order by passing each of them through the caller's function;
 * other orders keep their lists unchanged, and a null ticket cache stays null.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket

class PatchTickets internal constructor(private val cache: CacheManager) {

    fun patch(order: AXSOrder, patch: (AXSTicket) -> AXSTicket) {
        cache.tickets = cache.tickets?.mapValues { (orderId, tickets) ->
            if (orderId == order.uniqueOrderId) tickets.map(patch) else tickets
        }
    }
}
