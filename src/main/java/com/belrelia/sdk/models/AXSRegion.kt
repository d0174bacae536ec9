/*
 * Wraps a single region id string.
 */
package com.belrelia.sdk.models

data class AXSRegion(val regionId: String)
