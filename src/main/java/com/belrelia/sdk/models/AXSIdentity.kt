package com.belrelia.sdk.models

/**
 * This installation's id towards the back end; createdAt is in epoch milliseconds.
 */
data class AXSIdentity(
    val axsAppId: String,
    val createdAt: Long,
)
