/*
 * A plugin that also gets the Koin instance through init.
 */
package com.belrelia.sdk.plugin.internal

import com.belrelia.sdk.plugin.base.AXSSDKPlugin
import org.koin.core.Koin

interface AXSSDKKoinPlugin : AXSSDKPlugin {
    fun init(koin: Koin)
}
