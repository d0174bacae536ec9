/*
 * Token pair: accessToken goes out as the bearer, and refreshToken is used to renew it.
 */
package com.belrelia.sdk.models

data class AXSAccessToken(
    val accessToken: String,
    val refreshToken: String,
)
