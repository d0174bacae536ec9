package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.core.networking.AXSHttpClient
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.UseCase

/**
 * Fetches the profile that the given tokens belong to and stores it with them. On failure the
 * stored profile is left as it was and Response.profile is null.
 */
class ReloadUserProfile internal constructor(
    private val client: AXSHttpClient,
    private val storeUserProfile: StoreUserProfile,
) : UseCase<ReloadUserProfile.Request, ReloadUserProfile.Response>() {

    class Request(val tokens: AXSAccessToken)

    class Response(val profile: AXSUserProfile?)

    override fun invoke(request: Request): Result<Response> = try {
        val profile = client.callAs<AXSUserProfile>(request.tokens, "users/me", AXSUserProfile::class.java)
            .copy(token = request.tokens)
        storeUserProfile(StoreUserProfile.Request(profile))
        Result(Response(profile))
    } catch (e: Exception) {
        Result(Response(null), e)
    }
}
