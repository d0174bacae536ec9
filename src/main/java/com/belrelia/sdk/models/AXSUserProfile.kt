/*
 * A user's profile; token is optional, and renewal saves a copy holding the new one.
 */
package com.belrelia.sdk.models

data class AXSUserProfile(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val token: AXSAccessToken? = null,
)
