package com.belrelia.sdk.usecases.user.cookies

import android.webkit.CookieManager
import com.belrelia.sdk.core.api.BaseApi
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.identity.GetCurrentIdentity

/**
 * Puts the app id in the "gau" cookie of the back end's host, so its web pages see the same app as
 * the SDK's requests.
 */
class SaveGauToCookie internal constructor(
    private val getCurrentIdentity: GetCurrentIdentity,
) : UseCase<SaveGauToCookie.Request, Unit>() {

    class Request

    override fun invoke(request: Request): Result<Unit> {
        val host = BaseApi.delegate.getHostResolver().baseUrl(BaseApi.delegate.getEnv())
        val appId = getCurrentIdentity(GetCurrentIdentity.Request()).data.identity.axsAppId
        CookieManager.getInstance().setCookie(host, "gau=$appId")
        return Result(Unit)
    }
}
