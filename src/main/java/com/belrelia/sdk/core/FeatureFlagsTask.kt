package com.belrelia.sdk.core

import android.util.Log
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.networking.AXSHttpClient

/**
 * Fetches the feature flags and stores them; when the fetch fails, the stored ones stay.
 */
internal fun featureFlagsTask() {
    val koin = AXSSDK.getKoin()
    try {
        koin.get<CacheManager>().featureFlags =
            koin.get<AXSHttpClient>().call(path = "features", type = CacheManager.FEATURE_FLAGS_TYPE)
    } catch (e: Exception) {
        Log.w("AXSSDK", "Feature flags not fetched", e)
    }
}
