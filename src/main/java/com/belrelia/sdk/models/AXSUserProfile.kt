package com.belrelia.sdk.models

/**
 * The signed-in user; token is null until one is attached to the profile.
 */
data class AXSUserProfile(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val token: AXSAccessToken? = null,
)
