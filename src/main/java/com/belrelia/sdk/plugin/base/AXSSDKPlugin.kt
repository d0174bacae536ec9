/*
 * A plugin is a list of Koin modules to load.
 */
package com.belrelia.sdk.plugin.base

import org.koin.core.module.Module

interface AXSSDKPlugin {
    val modules: List<Module>
}
