package com.belrelia.sdk.repositories.impl

import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.api.ApiDelegate
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSDeviceInfo
import com.belrelia.sdk.usecases.user.auth.ObtainNewAccessToken
import com.belrelia.sdk.usecases.user.profile.GetCurrentUserProfile
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile

/**
 * The base delegate's members plus what the SDK's own requests need: tokens, timeouts, the user's
 * session and the use cases that renew or end it.
 */
abstract class AxsApiDelegate(delegate: ApiDelegate) : ApiDelegate by delegate {
    abstract val forgetPasswordToken: String
    abstract val identityToken: String
    abstract val oAuthToken: String
    abstract val orderHistoryTimeout: Long
    abstract val transferTimeout: Long
    abstract val version: String
    abstract val partnerClientId: String
    abstract val otpCookie: String?
    abstract val userAccessToken: AXSAccessToken?
    abstract val userId: String?
    abstract val cacheManager: CacheManager
    abstract val device: AXSDeviceInfo
    abstract val getCurrentUserProfile: GetCurrentUserProfile
    abstract val obtainNewAccessToken: ObtainNewAccessToken
    abstract val storeUserProfile: StoreUserProfile

    abstract fun signOut()
}
