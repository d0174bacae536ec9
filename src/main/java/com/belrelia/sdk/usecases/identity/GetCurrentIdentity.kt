/*
 * Returns the stored app identity, creating and storing a new one from a random UUID and the
 * current time when none exists.
 */
package com.belrelia.sdk.usecases.identity

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSIdentity
import com.belrelia.sdk.usecases.base.UseCase
import java.util.UUID

class GetCurrentIdentity internal constructor(
    private val cache: CacheManager,
) : UseCase<GetCurrentIdentity.Request, GetCurrentIdentity.Response>() {

    class Request

    class Response(val identity: AXSIdentity)

    /**
     * Both methods lock on this instance, so two concurrent first calls cannot each create a
     * different identity.
     */
    @Synchronized
    override fun invoke(request: Request): Result<Response> = Result(Response(cache.identity ?: renew()))

    @Synchronized
    internal fun renew(): AXSIdentity =
        AXSIdentity(UUID.randomUUID().toString(), System.currentTimeMillis()).also { cache.identity = it }
}
