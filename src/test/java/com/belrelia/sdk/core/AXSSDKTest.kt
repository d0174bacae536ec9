/*
 * One end-to-end test of SDK startup and of the delegate it gives the network layer. A second init
 * is ignored, and the feature flags and version reach the cache. The tokens follow the applied
 * config. An expired access token is refreshed, while a rejected refresh token signs the user out.
 * IP blocks and URL protection tokens go through the delegate.
 */
package com.belrelia.sdk.core

import com.belrelia.sdk.SdkTest
import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.broadcast.InAppBroadcast
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.api.BaseApi
import com.belrelia.sdk.core.base.AXSEnvironment
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile
import com.belrelia.sdk.usecases.user.profile.StoreUserProfile
import com.belrelia.sdk.usecases.user.profile.form1099.Get1099Status
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AXSSDKTest : SdkTest() {

    @Test
    fun initStartsTheSdkAgainstTheBackEndAndServesItsDelegate() {
        backend.featureFlags["newTickets"] = true
        startBackend()
        val qa = AXSSDK.Config.Builder("123_abc", "secret").setEnvironment(AXSEnvironment.QA5).build()
        val production = qa.edit().setEnvironment(AXSEnvironment.PRODUCTION).build()
        AXSSDK.init(context, qa)
        AXSSDK.init(context, production)
        // The second init is ignored, so the config stays the QA one.
        assertEquals(qa, AXSSDK.config)
        waitForBackgroundTasks()
        val cache = AXSSDK.getKoin().get<CacheManager>()
        assertEquals(mapOf("newTickets" to true), cache.featureFlags)
        assertEquals(AXSSDK.version, cache.version)
        listOf(AXSSDK.artists, AXSSDK.barcode, AXSSDK.covid, AXSSDK.covidUI, AXSSDK.events, AXSSDK.geo, AXSSDK.identity,
            AXSSDK.locales, AXSSDK.location, AXSSDK.notifications, AXSSDK.search, AXSSDK.user, AXSSDK.venues).forEach(::assertNotNull)

        // With the QA config the OAuth token comes from the QA string resource. applyConfig
        // switches both the SDK token and the OAuth token to the production resources.
        assertEquals(context.getString(R.string.axs_access_token_oauth_qa), AXSSDK.apiDelegate.oAuthToken)
        AXSSDK.applyConfig(production)
        assertEquals(context.getString(R.string.axs_access_token_app_production), BaseApi.delegate.getSdkToken())
        assertEquals(context.getString(R.string.axs_access_token_oauth_production), AXSSDK.apiDelegate.oAuthToken)

        val tokens = tokens()
        val profile = AXSUserProfile(account.id, "Ann", "Lee", account.email, tokens)
        val profiles = AXSSDK.user.profile
        assertEquals(profile, profiles.reloadUserProfile(ReloadUserProfile.Request(tokens)).data.profile)
        // Unknown tokens make the reload fail and leave the stored profile unchanged, as the next
        // assert shows.
        assertFalse(profiles.reloadUserProfile(ReloadUserProfile.Request(AXSAccessToken("unknown", "unknown"))).success)
        assertEquals(profile, profiles.userProfile)

        // Stores the profile with an access token the backend will not accept and then forces a
        // 1099 status fetch, so the outcome depends on whether the given refresh token works.
        val get1099Status = { refreshToken: String ->
            AXSSDK.apiDelegate.storeUserProfile(StoreUserProfile.Request(profile.copy(token = AXSAccessToken("expired", refreshToken))))
            AXSSDK.getKoin().get<Get1099Status>()(Get1099Status.Request(forceRefresh = true))
        }
        assertEquals("NOT_REQUIRED", get1099Status(tokens.refreshToken).data?.status)
        // The refresh replaced the stored access token.
        assertNotEquals("expired", profiles.userProfile?.token?.accessToken)
        // A refresh token the backend rejects fails the call, signs the user out and broadcasts
        // navigation to the account screen.
        assertFalse(get1099Status("revoked").success)
        assertFalse(profiles.isAuthorized)
        assertEquals(InAppBroadcast.ACTION_NAVIGATE_TO_MY_ACCOUNT, shadowOf(context).broadcastIntents.last().action)

        val url = "http://host/path"
        BaseApi.delegate.notifyIpBlocked(url)
        // A blocked IP broadcasts the message action and records a botSecurityBlock analytics
        // event with the URL under apiEndpoint.
        assertEquals(InAppBroadcast.ACTION_SHOW_IP_BLOCKED_MESSAGE, shadowOf(context).broadcastIntents.last().action)
        val event = AXSSDK.getKoin().get<AnalyticsProvider>().events.last()
        assertEquals("botSecurityBlock" to url, event.name to event.values["apiEndpoint"])

        // Without a provider no protection token is returned. Once one is set, the delegate
        // forwards the URL to it.
        assertNull(BaseApi.delegate.getUrlProtectionToken(url))
        AXSSDK.urlProtectionProvider = object : AXSSDK.UrlProtectionTokenProvider {
            override fun getProtectionToken(url: String) = "token for $url"
        }
        assertEquals("token for $url", BaseApi.delegate.getUrlProtectionToken(url))
    }
}
