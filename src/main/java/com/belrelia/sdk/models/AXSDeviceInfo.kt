/*
 * Device model and OS version, which the HTTP client puts in its User-Agent.
 */
package com.belrelia.sdk.models

data class AXSDeviceInfo(
    val model: String,
    val osVersion: String,
)
