/*
 * Asks the backend to refund an order by calling the refund endpoint with the order id. The call's
 * return value is ignored, so a completed call yields Unit inside the Result that attempt builds.
 */
package com.belrelia.sdk.usecases.user.tickets

import com.belrelia.sdk.core.networking.AXSHttpClient
import com.belrelia.sdk.usecases.base.UseCase

class RequestRefund internal constructor(
    private val client: AXSHttpClient,
) : UseCase<RequestRefund.Request, Unit?>() {

    class Request(val orderId: String)

    override fun invoke(request: Request): Result<Unit?> = attempt {
        client.call<Any>("users/me/orders/refund", Any::class.java, mapOf("orderId" to request.orderId))
        Unit
    }
}
