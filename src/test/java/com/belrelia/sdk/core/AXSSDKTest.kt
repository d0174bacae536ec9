package com.belrelia.sdk.core

import com.belrelia.backend.BackendStandIn
import com.belrelia.sdk.SdkTest
import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.broadcast.InAppBroadcast
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.api.BaseApi
import com.belrelia.sdk.core.api.HostResolver
import com.belrelia.sdk.core.base.AXSEnvironment
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.base.UseCase
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile
import com.belrelia.sdk.usecases.user.profile.form1099.Get1099Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * AXSSDK starts once per process and keeps the first context it is given, so one test runs the
 * whole sequence against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AXSSDKTest : SdkTest() {

    private fun lastBroadcast() = shadowOf(context).broadcastIntents.last().action

    @Test
    fun initStartsTheSdkAgainstTheBackEndAndServesItsDelegate() {
        backend.start(HostResolver(context).baseUrl(AXSEnvironment.QA5))
        backend.featureFlags["newTickets"] = true
        val account = BackendStandIn.Account("ann@example.com", "secret", "Ann", "Lee")
        backend.addAccount(account)
        val qa = AXSSDK.Config.Builder("123_abc", "secret").setEnvironment(AXSEnvironment.QA5).build()

        AXSSDK.init(context, qa)
        waitFor { AXSSDK.initialized }
        val cache = AXSSDK.getKoin().get<CacheManager>()
        assertEquals(mapOf("newTickets" to true), cache.featureFlags)
        assertEquals(AXSSDK.version, cache.version)
        listOf(AXSSDK.artists, AXSSDK.barcode, AXSSDK.covid, AXSSDK.covidUI, AXSSDK.events, AXSSDK.geo, AXSSDK.identity,
            AXSSDK.locales, AXSSDK.location, AXSSDK.notifications, AXSSDK.search, AXSSDK.user, AXSSDK.venues).forEach { assertNotNull(it) }
        val production = qa.edit().setEnvironment(AXSEnvironment.PRODUCTION).build()
        AXSSDK.init(context, production)
        assertEquals(qa, AXSSDK.config)

        assertEquals(context.getString(R.string.axs_access_token_oauth_qa), AXSSDK.apiDelegate.oAuthToken)
        AXSSDK.applyConfig(production)
        assertEquals(context.getString(R.string.axs_access_token_app_production), BaseApi.delegate.getSdkToken())
        assertEquals(context.getString(R.string.axs_access_token_oauth_production), AXSSDK.apiDelegate.oAuthToken)

        val tokens = backend.signIn(account.email, account.password)!!.let { AXSAccessToken(it.accessToken, it.refreshToken) }
        var reloaded: UseCase.Result<ReloadUserProfile.Response>? = null
        AXSSDK.user.profile.reloadUserProfile(ReloadUserProfile.Request(tokens)) { reloaded = it }
        waitFor { reloaded != null }
        val profile = AXSUserProfile(account.id, "Ann", "Lee", account.email, tokens)
        assertEquals(profile, reloaded?.data?.profile)
        assertEquals(profile, AXSSDK.user.profile.userProfile)
        val refused = AXSSDK.user.profile.reloadUserProfile(ReloadUserProfile.Request(AXSAccessToken("unknown", "unknown")))
        assertFalse(refused.success)
        assertEquals(profile, AXSSDK.user.profile.userProfile)

        val get1099Status = AXSSDK.getKoin().get<Get1099Status>()
        AXSSDK.apiDelegate.storeUserProfile(StoreUserProfile.Request(profile.copy(token = AXSAccessToken("expired", tokens.refreshToken))))
        assertEquals("NOT_REQUIRED", get1099Status(Get1099Status.Request(forceRefresh = true)).data?.status)
        assertNotEquals("expired", AXSSDK.user.profile.userProfile?.token?.accessToken)
        AXSSDK.apiDelegate.storeUserProfile(StoreUserProfile.Request(profile.copy(token = AXSAccessToken("expired", "revoked"))))
        assertFalse(get1099Status(Get1099Status.Request(forceRefresh = true)).success)
        assertFalse(AXSSDK.user.profile.isAuthorized)
        assertEquals(InAppBroadcast.ACTION_NAVIGATE_TO_MY_ACCOUNT, lastBroadcast())

        BaseApi.delegate.notifyIpBlocked("http://host/path")
        assertEquals(InAppBroadcast.ACTION_SHOW_IP_BLOCKED_MESSAGE, lastBroadcast())
        val event = AXSSDK.getKoin().get<AnalyticsProvider>().events.last()
        assertEquals("botSecurityBlock" to "http://host/path", event.name to event.values["apiEndpoint"])

        assertNull(BaseApi.delegate.getUrlProtectionToken("http://host/path"))
        AXSSDK.urlProtectionProvider = object : AXSSDK.UrlProtectionTokenProvider {
            override fun getProtectionToken(url: String) = "token for $url"
        }
        assertEquals("token for http://host/path", BaseApi.delegate.getUrlProtectionToken("http://host/path"))
        AXSSDK.urlProtectionProvider = null
    }
}
