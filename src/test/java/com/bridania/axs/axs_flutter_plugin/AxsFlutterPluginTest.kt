/*
 * Tests the Flutter plugin through the app's MainActivity. call() sends a method call with client
 * credentials to a plugin channel, and the Dart listener records what the plugin sends back.
 * opened() checks the next activity started for a result and its request code. close() hands a
 * result back to the activity so the plugin can report the close. The tests cover the launch
 * methods, launching with tokens, the platform view, and the SDK broadcasts the screens answer.
 */
package com.bridania.axs.axs_flutter_plugin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.belrelia.sdk.SdkTest
import com.belrelia.sdk.broadcast.InAppBroadcast
import com.belrelia.sdk.core.base.AXSEnvironment
import com.belrelia.sdk.ui.content.account.AXSMyAccountActivity
import com.belrelia.sdk.ui.content.auth.*
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity
import com.belrelia.sdk.ui.databinding.*
import com.dradetia.jazzfestival.MainActivity
import io.flutter.plugin.common.*
import org.junit.*
import org.junit.Assert.*
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper.idleMainLooper

class AxsFlutterPluginTest : SdkTest() {
    private val sent = mutableListOf<String>()
    /**
     * Every call carries these credentials, and per-call arguments are added on top of them.
     */
    private val sdkArgs = mapOf("clientId" to "123_app", "clientSecret" to "secret")
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Production environment, unlike startSdk's QA5.
        startBackend(AXSEnvironment.PRODUCTION)
        main.flutterEngine!!.dartExecutor.dartListener = { channel, call -> sent += "$channel ${call.method}" }
        // After this first call, waitForBackgroundTasks finds the SDK's feature flags. The
        // messages that setup caused are then cleared.
        assertEquals("success", call("isUserSignedIn"))
        waitForBackgroundTasks()
        sent.clear()
    }

    private fun call(method: String, args: Map<String, String> = emptyMap(), channel: String = "axs_flutter_plugin"): String? {
        // Only success and notImplemented set a reply, so an error leaves null.
        var reply: String? = null
        main.flutterEngine!!.dartExecutor.invoke(channel, MethodCall(method, sdkArgs + args), object : MethodChannel.Result {
            override fun success(result: Any?) { reply = "success" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() { reply = "notImplemented" }
        })
        // Lets the plugin's main-thread work finish before the reply is read.
        idleMainLooper()
        return reply
    }

    private fun opened(screen: Class<*>, requestCode: Int): Intent {
        // nextStartedActivityForResult removes the entry it returns, so each launch is checked
        // once and the next call sees the following one.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(screen.name to requestCode, started.intent.component!!.className to started.requestCode)
        return started.intent
    }

    private fun close(intent: Intent, resultCode: Int = Activity.RESULT_CANCELED) {
        // Delivers the result as though the screen had finished, with RESULT_CANCELED by default.
        shadowOf(main).receiveResult(intent, resultCode, null)
        idleMainLooper()
    }

    @Test
    fun launchersOpenTheirScreensAndReportTheirClose() {
        call("launchAxs")
        // Request code 999 is used for the tickets, sign-up and account screens, and 888 for
        // sign-in.
        close(opened(AXSYourTicketsActivity::class.java, 999))
        call("launchAxsSignUp")
        close(opened(AXSSignUpActivity::class.java, 999))
        call("launchAxsSignIn")
        close(opened(AXSSignInActivity::class.java, 888))
        call("isUserSignedIn")
        // While signed out, launchAxsMyAccount opens sign-in first, and the account screen follows
        // a successful sign-in.
        call("launchAxsMyAccount")
        val intent = opened(AXSSignInActivity::class.java, 888)
        val signIn = Robolectric.buildActivity(AXSSignInActivity::class.java, intent).setup().get()
        signIn.findViewById<TextView>(R.id.axsAuthEmail)!!.text = account.email
        signIn.findViewById<TextView>(R.id.axsAuthPassword)!!.text = account.password
        signIn.findViewById<View>(R.id.axsAuthButton)!!.performClick()
        waitFor { signIn.isFinishing }
        close(intent, shadowOf(signIn).resultCode)
        opened(AXSMyAccountActivity::class.java, 999)
        // Each of the three screens closed by the user sends onClose, and isUserSignedIn answers
        // notLoggedIn. The sign-in that leads to the account screen sends nothing further.
        assertEquals(List(3) { "axs_flutter_plugin onClose" } + "axs_flutter_plugin notLoggedIn", sent)
    }

    @Test
    fun tokensReloadTheProfileBeforeAScreenOpens() {
        call("launchAxsWithToken")
        // Without tokens the call only logs a login status and opens nothing.
        waitFor { ShadowLog.getLogsForTag("Login status").isNotEmpty() }
        assertNull(shadowOf(main).nextStartedActivityForResult)
        val tokens = tokens()
        // With valid tokens the screen opens only after the profile reload, so the test waits for
        // it.
        call("launchAxsWithToken", mapOf("accessToken" to tokens.accessToken, "refreshToken" to tokens.refreshToken))
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        opened(AXSYourTicketsActivity::class.java, 999)
        call("isUserSignedIn")
        call("launchAxsMyAccount")
        opened(AXSMyAccountActivity::class.java, 999)
        // Signed in, the account screen opens directly. The only message is loggedIn, since no
        // screen was closed.
        assertEquals(listOf("axs_flutter_plugin loggedIn"), sent)
    }

    @Test
    fun platformViewLoadsOpensTicketsUnderItsIdAndReportsOnItsChannel() {
        // Creating the view shows the loading text and opens tickets with the view id 7 as request
        // code.
        val view = main.createPlatformView("axs-flutter-plugin/platform_view", 7, sdkArgs)
        assertEquals(main.getString(R.string.axs_loading), shadowOf(view.getView()).innerText())
        close(opened(AXSYourTicketsActivity::class.java, 7))
        // The close is reported on the channel named after the view id. That channel, and the main
        // channel for unknown methods, answer notImplemented.
        assertEquals("notImplemented", call("anything", channel = "axs-flutter-plugin/platform_view_channel7"))
        assertEquals("notImplemented", call("anything"))
        assertEquals(listOf("axs-flutter-plugin/platform_view_channel7 onClose"), sent)
    }

    @Test
    fun screensInflateTheAccountBindingsAndAnswerTheSdkBroadcasts() {
        val tickets = Robolectric.setupActivity(AXSYourTicketsActivity::class.java)
        with(tickets.layoutInflater) {
            // Inflation throws if a layout cannot be built, and the test only needs these to
            // succeed.
            AxsAccountInfoFragmentBinding.inflate(this)
            AxsAccountMyAccountOptionItemBinding.inflate(this)
            AxsAccountPhoneCodeVerificationFragmentBinding.inflate(this)
        }
        InAppBroadcast.ShowIpBlockedMessage.send(tickets)
        InAppBroadcast.NavigateToMyAccount.send(tickets)
        idleMainLooper()
        // The IP-block broadcast shows a dialog, and the navigate broadcast starts the account
        // activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(AXSMyAccountActivity::class.java.name, shadowOf(tickets).nextStartedActivity.component!!.className)
    }
}
