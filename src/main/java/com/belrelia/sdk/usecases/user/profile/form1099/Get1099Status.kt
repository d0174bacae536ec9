/*
 * Serves the cached status string when that is allowed, otherwise fetches it and caches the new
 * status before returning it; errors come back as a Result with null data.
 */
package com.belrelia.sdk.usecases.user.profile.form1099

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.networking.AXSHttpClient
import com.belrelia.sdk.usecases.base.UseCase

/**
 * The signed-in user's 1099 tax form status, from the cache unless forceRefresh or none is cached.
 */
class Get1099Status internal constructor(
    private val client: AXSHttpClient,
    private val cache: CacheManager,
) : UseCase<Get1099Status.Request, Get1099Status.Response?>() {

    class Request(val forceRefresh: Boolean)

    class Response(val status: String)

    override fun invoke(request: Request): Result<Response?> = attempt {
        /**
         * takeUnless turns the cached value into null when forceRefresh is set, so the same elvis
         * path falls through to the network call.
         */
        cache.form1099Status?.takeUnless { request.forceRefresh }?.let(::Response)
            ?: client.call<Response>("users/me/1099", Response::class.java).also { cache.form1099Status = it.status }
    }
}
