/*
 * createdAt is in milliseconds since the epoch and is compared with the current time to decide
 * renewal.
 */
package com.belrelia.sdk.models

data class AXSIdentity(
    val axsAppId: String,
    val createdAt: Long,
)
