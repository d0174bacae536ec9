package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.UseCase

/**
 * profile is null when none is stored; data is null when the stored one can't be read.
 */
class GetCurrentUserProfile internal constructor(
    private val cache: CacheManager,
) : UseCase<GetCurrentUserProfile.Request, GetCurrentUserProfile.Response?>() {

    class Request

    class Response(val profile: AXSUserProfile?)

    override fun invoke(request: Request): Result<Response?> = attempt { Response(cache.userProfile) }
}
