/*
 * Blocking fetch of the back end's features map into the cached feature flags; a failure only logs
 * a warning and leaves the earlier cached flags untouched.
 */
package com.belrelia.sdk.core

import android.util.Log
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.networking.AXSHttpClient

internal fun featureFlagsTask() {
    val koin = AXSSDK.getKoin()
    try {
        koin.get<CacheManager>().featureFlags =
            koin.get<AXSHttpClient>().call(path = "features", type = CacheManager.FEATURE_FLAGS_TYPE)
    } catch (e: Exception) {
        Log.w("AXSSDK", "Feature flags not fetched", e)
    }
}
