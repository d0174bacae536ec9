package com.belrelia.sdk.models

/**
 * startTime is in epoch milliseconds; livestreamUrl is set only for an event streamed online.
 */
data class AXSEvent(
    val id: String,
    val title: String,
    val venue: String,
    val startTime: Long,
    val description: String? = null,
    val livestreamUrl: String? = null,
)
