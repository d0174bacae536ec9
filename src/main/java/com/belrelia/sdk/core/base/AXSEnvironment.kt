/*
 * Back-end environments; HostResolver maps each one to its base URL resource.
 */
package com.belrelia.sdk.core.base

enum class AXSEnvironment {
    QA5,
    DEV1,
    PRODUCTION,
    DISCOVERY_PROD,
    STAGING
}
