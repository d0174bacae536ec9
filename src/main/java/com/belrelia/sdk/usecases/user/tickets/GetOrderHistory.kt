package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.base.UseCase

/**
 * The signed-in user's orders from the back end, stored as the order history; data is null when
 * they can't be had (e.g. signed out).
 */
class GetOrderHistory internal constructor(
    private val repository: TicketsRepository,
) : UseCase<GetOrderHistory.Request, GetOrderHistory.Response?>() {

    class Request

    class Response(val orders: List<AXSOrder>)

    override fun invoke(request: Request): Result<Response?> = attempt { Response(repository.loadOrderHistory()) }
}
