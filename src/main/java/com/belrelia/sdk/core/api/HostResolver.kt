/*
 * Turns an environment into its base URL, read from string resources through the given context.
 */
package com.belrelia.sdk.core.api

import android.content.Context
import com.belrelia.sdk.core.R
import com.belrelia.sdk.core.base.AXSEnvironment

class HostResolver(private val context: Context) {

    /**
     * Callers append paths straight on, e.g. a base ending "/api/" plus "features" gives
     * ".../api/features", so each resource must end with a slash.
     */
    fun baseUrl(environment: AXSEnvironment): String = context.getString(
        when (environment) {
            AXSEnvironment.QA5 -> R.string.axs_host_qa5
            AXSEnvironment.DEV1 -> R.string.axs_host_dev1
            AXSEnvironment.PRODUCTION -> R.string.axs_host_production
            AXSEnvironment.DISCOVERY_PROD -> R.string.axs_host_discovery_prod
            AXSEnvironment.STAGING -> R.string.axs_host_staging
        }
    )
}
