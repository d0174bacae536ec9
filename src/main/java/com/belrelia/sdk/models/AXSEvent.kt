/*
 * An event as carried in each order; description and livestream link may be null.
 */
package com.belrelia.sdk.models

data class AXSEvent(
    val id: String,
    val title: String,
    val venue: String,
    val startTime: Long,
    val description: String? = null,
    val livestreamUrl: String? = null,
)
