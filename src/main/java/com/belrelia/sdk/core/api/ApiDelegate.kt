/*
 * Configuration the networking layer pulls for each request, plus a callback for blocked-IP
 * answers.
 */
package com.belrelia.sdk.core.api

import com.belrelia.sdk.core.base.AXSEnvironment

interface ApiDelegate {
    fun getAppId(): String
    fun getClientId(): String
    fun getClientSecret(): String
    fun getEnv(): AXSEnvironment
    fun getHostResolver(): HostResolver
    fun getRegionId(): String
    fun getSdkToken(): String
    fun getShortClientId(): Int
    /**
     * Null means no protection header is sent.
     */
    fun getUrlProtectionToken(url: String): String?
    fun notifyIpBlocked(url: String)
}
