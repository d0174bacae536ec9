package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.core.networking.AXSHttpClient
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.usecases.base.UseCase

/**
 * Trades a refresh token for a new token pair; storing it is the caller's part.
 */
class ObtainNewAccessToken internal constructor(
    private val client: AXSHttpClient,
) : UseCase<ObtainNewAccessToken.Request, ObtainNewAccessToken.Response?>() {

    class Request(val refreshToken: String)

    class Response(val token: AXSAccessToken)

    override fun invoke(request: Request): Result<Response?> = attempt {
        Response(
            client.callAs(null, "oauth/refresh", AXSAccessToken::class.java, mapOf("refreshToken" to request.refreshToken))
        )
    }
}
