/*
 * Exchanges email and password for tokens, then loads and stores the matching profile through
 * ReloadUserProfile; any failure ends as a Result with null data and the error.
 */
package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.core.networking.AXSHttpClient
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile

class SignIn internal constructor(
    private val client: AXSHttpClient,
    private val reloadUserProfile: ReloadUserProfile,
) : UseCase<SignIn.Request, SignIn.Response?>() {

    class Request(val email: String, val password: String)

    class Response(val profile: AXSUserProfile)

    override fun invoke(request: Request): Result<Response?> = attempt {
        val token = client.callAs<AXSAccessToken>(
            null, "oauth/token", AXSAccessToken::class.java, mapOf("email" to request.email, "password" to request.password)
        )
        val reloaded = reloadUserProfile(ReloadUserProfile.Request(token))
        /**
         * If reloading found no profile, its own error is rethrown so attempt reports that error
         * rather than a generic one.
         */
        Response(reloaded.data.profile ?: throw reloaded.error!!)
    }
}
