/*
 * Loads the order history from the tickets repository on each call, turning any thrown exception
 * into a failed Result with null data.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.UseCase

class GetOrderHistory internal constructor(
    private val repository: TicketsRepository,
) : UseCase<GetOrderHistory.Request, GetOrderHistory.Response?>() {

    class Request

    class Response(val orders: List<AXSOrder>)

    override fun invoke(request: Request): Result<Response?> = attempt { Response(repository.loadOrderHistory()) }
}
