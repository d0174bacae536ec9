/*
 * No members; identityModule registers one instance next to GetCurrentIdentity.
 */
package com.belrelia.sdk.managers.identity

class IdentityManager
