/*
 * Writes the given profile, including any tokens it carries, to the cache, replacing the stored
 * one; this use case never reports a failure.
 */
package com.belrelia.sdk.usecases.user.profile

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.UseCase

class StoreUserProfile internal constructor(
    private val cache: CacheManager,
) : UseCase<StoreUserProfile.Request, Unit>() {

    class Request(val profile: AXSUserProfile)

    override fun invoke(request: Request): Result<Unit> {
        cache.userProfile = request.profile
        return Result(Unit)
    }
}
