package com.belrelia.sdk.background

import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.identity.GetCurrentIdentity

/**
 * Renews the identity once it is older than the period (milliseconds). Run on every SDK start, so
 * the renewal falls on the first start after the period ends.
 */
class ScheduleIdentityUpdate internal constructor(
    private val getCurrentIdentity: GetCurrentIdentity,
) : UseCase<ScheduleIdentityUpdate.Request, Unit>() {

    class Request(val period: Long)

    override fun invoke(request: Request): Result<Unit> {
        val identity = getCurrentIdentity(GetCurrentIdentity.Request()).data.identity
        if (System.currentTimeMillis() - identity.createdAt >= request.period) getCurrentIdentity.renew()
        return Result(Unit)
    }
}
