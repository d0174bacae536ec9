/*
 * Accepts a plugin and returns itself, so plugin calls can chain.
 */
package com.belrelia.sdk.plugin.base

interface AXSSDKHost {
    fun plugin(plugin: AXSSDKPlugin): AXSSDKHost
}
