package com.belrelia.sdk.models

/**
 * regionId is an ISO 3166 country code, such as "US".
 */
data class AXSRegion(val regionId: String)
