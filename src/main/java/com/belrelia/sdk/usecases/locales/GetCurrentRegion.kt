/*
 * Reports the region as the country code of the default locale, read again on each call with no
 * caching.
 */
package com.belrelia.sdk.usecases.locales

import com.belrelia.sdk.models.AXSRegion
import com.belrelia.sdk.usecases.base.UseCase
import java.util.Locale

class GetCurrentRegion : UseCase<GetCurrentRegion.Request, GetCurrentRegion.Response>() {

    class Request

    class Response(val region: AXSRegion)

    override fun invoke(request: Request): Result<Response> = Result(Response(AXSRegion(Locale.getDefault().country)))
}
