package com.belrelia.sdk.usecases.user.auth

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.usecases.base.UseCase

/**
 * Forgets the user: the stored profile with its tokens, the OTP cookie and the 1099 status.
 */
class SignOut internal constructor(
    private val cache: CacheManager,
) : UseCase<SignOut.Request, Unit>() {

    class Request

    override fun invoke(request: Request): Result<Unit> {
        cache.userProfile = null
        cache.authOtpCookie = null
        cache.form1099Status = null
        return Result(Unit)
    }
}
