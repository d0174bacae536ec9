/*
 * Base for Robolectric tests that run the SDK against a local backend. A test starts the backend
 * with one account, initializes the SDK, waits for its startup work and can then sign in. tearDown
 * stops Koin, shuts the backend down and clears the SDK's static initialized flag, so the next
 * test can initialize it again. The view helpers flatten a view tree and collect the non-empty
 * texts of its TextViews.
 */
package com.belrelia.sdk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.belrelia.backend.BackendStandIn
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.api.HostResolver
import com.belrelia.sdk.core.base.AXSEnvironment
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.ui.AXSUI
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
abstract class SdkTest {
    protected val context = RuntimeEnvironment.getApplication()
    protected val backend = BackendStandIn()
    protected val account = BackendStandIn.Account("ann@example.com", "secret", "Ann", "Lee")

    @After
    fun tearDown() {
        stopKoin()
        backend.shutdown()
        // Reflection on the private static flag resets initialization state that no public call
        // clears.
        AXSSDK::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
    }

    protected fun waitFor(condition: () -> Boolean) {
        // Polls up to 1000 times, about 10 s: it drains the main looper, checks the condition and
        // sleeps 10 ms. The final assert fails the test if the condition never held.
        repeat(1000) { idleMainLooper(); if (condition()) return; Thread.sleep(10) }
        assertTrue(condition())
    }

    protected fun startBackend(environment: AXSEnvironment = AXSEnvironment.QA5) {
        // The backend listens on the base URL the SDK itself resolves for this environment, so SDK
        // requests reach it with no further setup.
        backend.start(HostResolver(context).baseUrl(environment))
        backend.addAccount(account)
    }

    protected fun startSdk() {
        startBackend()
        // QA5 matches the environment that startBackend uses by default. The UI plugin is attached
        // to what init returns.
        AXSSDK.init(context, AXSSDK.Config.Builder("123_abc", "secret").setEnvironment(AXSEnvironment.QA5).build()).plugin(AXSUI)
        waitForBackgroundTasks()
    }

    /**
     * Feature flags appearing in the cache is taken as the sign that the startup requests have
     * finished.
     */
    protected fun waitForBackgroundTasks() = waitFor { AXSSDK.getKoin().get<CacheManager>().featureFlags != null }

    protected fun tokens() = backend.signIn(account.email, account.password)!!.let { AXSAccessToken(it.accessToken, it.refreshToken) }

    /**
     * Reloading the profile with fresh tokens stores the signed-in user and returns the profile.
     * The !! fails the test if none came back.
     */
    protected fun signIn() = AXSSDK.getKoin().get<ReloadUserProfile>()(ReloadUserProfile.Request(tokens())).data.profile!!

    /**
     * Depth first with the parent before its children, for example a group holding one TextView
     * gives [group, text].
     */
    protected fun views(view: View): List<View> = listOf(view) + (view as? ViewGroup)?.children.orEmpty().flatMap { views(it) }

    protected fun texts(views: List<View>) = views.mapNotNull { (it as? TextView)?.text?.toString()?.ifEmpty { null } }
}
