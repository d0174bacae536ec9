package com.bridania.axs.axs_flutter_plugin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrelia.backend.BackendStandIn
import com.belrelia.sdk.broadcast.InAppBroadcast
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.ui.content.account.AXSMyAccountActivity
import com.belrelia.sdk.ui.content.auth.*
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity
import com.belrelia.sdk.ui.databinding.*
import com.dradetia.jazzfestival.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class AxsFlutterPluginTest {
    private val backend = BackendStandIn()
    private val sent = mutableListOf<String>()
    private var reply = ""
    private val sdkArgs = mapOf("clientId" to "123_app", "clientSecret" to "secret")
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        restartSdk()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        backend.start(main.getString(com.belrelia.sdk.core.R.string.axs_host_production))
        backend.addAccount(BackendStandIn.Account("fan@example.com", "secret", "Fan", "Lee"))
        main.flutterEngine!!.dartExecutor.dartListener = { channel, call -> sent += "$channel ${call.method}" }
        call("isUserSignedIn")
        waitFor { AXSSDK.initialized }
        sent.clear()
    }

    @After
    fun tearDown() {
        restartSdk()
        backend.shutdown()
    }

    /** Each test has its own Application, so the SDK starts afresh in it, as in a new process. */
    private fun restartSdk() {
        stopKoin()
        AXSSDK::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) { idleMainLooper(); if (condition()) return; Thread.sleep(10) }
        fail()
    }

    private fun call(method: String, args: Map<String, String> = emptyMap(), channel: String = "axs_flutter_plugin") {
        main.flutterEngine!!.dartExecutor.invoke(channel, MethodCall(method, sdkArgs + args), object : MethodChannel.Result {
            override fun success(result: Any?) {}
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() { reply = "notImplemented" }
        })
        idleMainLooper()
    }

    private fun opened(screen: Class<*>, requestCode: Int): Intent {
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(screen.name to requestCode, started.intent.component!!.className to started.requestCode)
        return started.intent
    }

    private fun close(intent: Intent, resultCode: Int = Activity.RESULT_CANCELED) {
        shadowOf(main).receiveResult(intent, resultCode, null)
        idleMainLooper()
    }

    private fun <T : Activity> screen(type: Class<T>) = Robolectric.buildActivity(type).setup().get()

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    private fun submit(screen: Activity, vararg fields: Pair<Int, String>) {
        fields.forEach { (id, text) -> screen.v<TextView>(id).text = text }
        screen.v<View>(R.id.axsAuthButton).performClick()
    }

    @Test
    fun launchersOpenTheirScreensAndReportTheirClose() {
        call("launchAxs")
        close(opened(AXSYourTicketsActivity::class.java, 999))
        call("launchAxsSignUp")
        close(opened(AXSSignUpActivity::class.java, 999))
        call("launchAxsSignIn")
        close(opened(AXSSignInActivity::class.java, 888))
        call("isUserSignedIn")
        call("launchAxsMyAccount")
        close(opened(AXSSignInActivity::class.java, 888), Activity.RESULT_OK)
        opened(AXSMyAccountActivity::class.java, 999)
        assertEquals(List(3) { "axs_flutter_plugin onClose" } + "axs_flutter_plugin notLoggedIn", sent)
    }

    @Test
    fun tokensReloadTheProfileBeforeAScreenOpens() {
        call("launchAxsWithToken", mapOf("accessToken" to "bad", "refreshToken" to "bad"))
        waitFor { ShadowLog.getLogsForTag("Login status").isNotEmpty() }
        assertNull(shadowOf(main).nextStartedActivityForResult)
        val tokens = backend.signIn("fan@example.com", "secret")!!
        call("launchAxsWithToken", mapOf("accessToken" to tokens.accessToken, "refreshToken" to tokens.refreshToken))
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        opened(AXSYourTicketsActivity::class.java, 999)
        call("isUserSignedIn")
        call("launchAxsMyAccount")
        opened(AXSMyAccountActivity::class.java, 999)
        assertEquals(listOf("axs_flutter_plugin loggedIn"), sent)
    }

    @Test
    fun platformViewLoadsOpensTicketsUnderItsIdAndReportsOnItsChannel() {
        val view = main.createPlatformView("axs-flutter-plugin/platform_view", 7, sdkArgs)
        assertEquals(main.getString(R.string.axs_loading), shadowOf(view.getView()).innerText())
        close(opened(AXSYourTicketsActivity::class.java, 7))
        assertEquals(listOf("axs-flutter-plugin/platform_view_channel7 onClose"), sent)
        call("anything", channel = "axs-flutter-plugin/platform_view_channel7")
        assertEquals("notImplemented", reply)
    }

    @Test
    fun screensInflateTheAccountBindingsAndAnswerTheSdkBroadcasts() {
        val tickets = screen(AXSYourTicketsActivity::class.java)
        AxsAccountInfoFragmentBinding.inflate(tickets.layoutInflater)
        AxsAccountMyAccountOptionItemBinding.inflate(tickets.layoutInflater)
        AxsAccountPhoneCodeVerificationFragmentBinding.inflate(tickets.layoutInflater)
        InAppBroadcast.ShowIpBlockedMessage.send(tickets)
        InAppBroadcast.NavigateToMyAccount.send(tickets)
        idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(AXSMyAccountActivity::class.java.name, shadowOf(tickets).nextStartedActivity.component!!.className)
    }

    @Test
    fun accountScreensSignInSignUpShowTheUserAndSignOut() {
        val signIn = screen(AXSSignInActivity::class.java)
        submit(signIn, R.id.axsAuthEmail to "fan@example.com", R.id.axsAuthPassword to "wrong")
        waitFor { signIn.v<View>(R.id.axsAuthBanner).isShown }
        assertFalse(signIn.isFinishing)
        submit(signIn, R.id.axsAuthPassword to "secret")
        waitFor { signIn.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        assertNotNull(AXSSDK.user.profile.userProfile!!.token)

        val signUp = screen(AXSSignUpActivity::class.java)
        submit(signUp, R.id.axsAuthFirstName to "Ann", R.id.axsAuthLastName to "Ray",
            R.id.axsAuthEmail to "ann@example.com", R.id.axsAuthPassword to "pw")
        waitFor { signUp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)

        val account = screen(AXSMyAccountActivity::class.java)
        assertEquals("Ann Ray ann@example.com", "${account.v<TextView>(R.id.axsMyAccountName).text} ${account.v<TextView>(R.id.axsMyAccountEmail).text}")
        val options = account.v<ViewGroup>(R.id.axsMyAccountOptions)
        options.getChildAt(2).performClick()
        assertEquals(AXSYourTicketsActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        options.getChildAt(3).performClick()
        assertTrue(account.isFinishing)
        assertNull(AXSSDK.user.profile.userProfile)
    }
}
