package com.belrelia.sdk

import android.os.Looper
import com.belrelia.backend.BackendStandIn
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.api.HostResolver
import com.belrelia.sdk.core.base.AXSEnvironment
import com.belrelia.sdk.models.AXSAccessToken
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.usecases.user.profile.ReloadUserProfile
import org.junit.After
import org.junit.Assert.assertTrue
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A test of the SDK against the back-end stand-in. AXSSDK starts once per process (each test class
 * gets its own), so a class holds one test.
 */
abstract class SdkTest {

    protected val context = RuntimeEnvironment.getApplication()
    protected val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.shutdown()
    }

    protected fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    protected fun startSdk() {
        backend.start(HostResolver(context).baseUrl(AXSEnvironment.QA5))
        AXSSDK.init(context, AXSSDK.Config.Builder("123_abc", "secret").setEnvironment(AXSEnvironment.QA5).build())
        waitFor { AXSSDK.initialized }
    }

    protected fun signIn(account: BackendStandIn.Account): AXSUserProfile {
        val tokens = backend.signIn(account.email, account.password)!!.let { AXSAccessToken(it.accessToken, it.refreshToken) }
        return AXSSDK.getKoin().get<ReloadUserProfile>()(ReloadUserProfile.Request(tokens)).data.profile!!
    }
}
