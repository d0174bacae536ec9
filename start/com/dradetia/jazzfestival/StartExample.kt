/*
 * Runs the app's start as a Robolectric test in which the class plays the Dart side. It builds
 * MainActivity, prints the registered channels and every message sent to Dart, and starts the
 * backend with one account and three orders. Each space-separated entry of the start.calls
 * property becomes a plugin call, a platform view, or a request to sign in automatically. After
 * each entry, every screen the plugin started is built, printed, optionally saved as a PNG, and
 * finished, with its result handed back. With no entries only the main screen is printed.
 */
package com.dradetia.jazzfestival

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrelia.backend.BackendStandIn
import com.belrelia.sdk.core.api.HostResolver
import com.belrelia.sdk.core.base.AXSEnvironment
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSMethodOfDelivery
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.auth.AXSSignInActivity
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The app's start, this class playing the Dart side (README.md). */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    /**
     * Screenshots are taken only when start.png is exactly "true".
     */
    private val png = System.getProperty("start.png") == "true"
    private val backend = BackendStandIn()
    private val demo = BackendStandIn.Account("demo@example.com", "demo", "Demo", "Fan")
    /**
     * A signIn entry sets this, and filling in a sign-in screen clears it, so it applies to the
     * next sign-in screen only.
     */
    private var signIn = false

    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = main.flutterEngine!!.dartExecutor
        println("channels registered: ${dart.channels.sorted()}")
        dart.dartListener = { channel, call -> println("message on $channel: ${call.method} ${call.arguments ?: ""}") }
        show(main)
        backend.start(HostResolver(main).baseUrl(AXSEnvironment.PRODUCTION))
        backend.addAccount(demo)
        val now = System.currentTimeMillis()
        // Both mobile-ID orders share these seats, and only t1 is transferable.
        val seats = listOf(AXSTicket("t1", "A", "1", "1", "M-1001", transferable = true), AXSTicket("t2", "A", "1", "2", "M-1002"))
        // An e-ticket order for tomorrow with one unavailable ticket, a mobile-ID order for
        // tomorrow, and a mobile-ID livestream that started an hour ago.
        backend.addOrders(demo.email,
            AXSOrder("o1", AXSEvent("e0", "Jazz on the Quay", "Harbour Stage", now + 86_400_000), AXSMethodOfDelivery.ETicket, listOf(AXSTicket("t3", "A", "4", "12", "O1-T1"), AXSTicket("t4", "A", "4", "13", available = false)), now),
            AXSOrder("m1", AXSEvent("e1", "Jazz Night", "Main Stage", now + 86_400_000), AXSMethodOfDelivery.AXSMobileId, seats),
            AXSOrder("m2", AXSEvent("e2", "Jazz Live", "Online", now - 3_600_000, "Live from the main stage", "http://127.0.0.1/live"), AXSMethodOfDelivery.AXSMobileId, seats))

        // Example: "launchAxs?foo=1&bar" becomes the method launchAxs with clientId, clientSecret
        // and foo=1. A part without = is dropped, and an entry without ? keeps only the
        // credentials.
        System.getProperty("start.calls").orEmpty().split(" ").filter { it.isNotBlank() }.forEach { text ->
            val method = text.substringBefore("?")
            var args = mapOf("clientId" to "1_festival", "clientSecret" to "secret") + text.substringAfter("?", "").split("&")
                .filter { it.contains("=") }.associate { it.substringBefore("=") to it.substringAfter("=") }
            // WithToken methods get fresh tokens from the backend unless the entry already gave an
            // accessToken.
            if (method.endsWith("WithToken") && "accessToken" !in args) backend.signIn(demo.email, demo.password)!!
                .let { args = args + mapOf("accessToken" to it.accessToken, "refreshToken" to it.refreshToken) }
            println("> $method $args")
            when (method) {
                "signIn" -> signIn = true
                "platformView" -> main.createPlatformView("axs-flutter-plugin/platform_view", args.getValue("id").toInt(), args).also { show(main) }
                else -> if (!dart.invoke("axs_flutter_plugin", MethodCall(method, args), reply(method))) println("no handler on axs_flutter_plugin for $method")
            }
            // Token launches reload the profile first, and the login status log marks the end of
            // that step, so started screens are collected after it.
            if (method.endsWith("WithToken")) waitFor { ShadowLog.getLogsForTag("Login status").isNotEmpty() }
            ShadowLog.getLogsForTag("Login status").forEach { println("log: ${it.msg}") }
            // Clearing the log keeps this entry's lines from being printed again for the next
            // entry.
            ShadowLog.reset()
            openScreens(main)
        }
        backend.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Unlike SdkTest.waitFor, this gives up silently after 500 tries 10 ms apart.
        repeat(500) { ShadowLooper.idleMainLooper(); if (condition()) return; Thread.sleep(10) }
    }

    private fun reply(method: String) = object : MethodChannel.Result {
        override fun success(result: Any?) = println("reply to $method: $result")
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
            println("error from $method: $errorCode $errorMessage")
        override fun notImplemented() = println("$method: not implemented")
    }

    private fun openScreens(main: Activity) {
        ShadowLooper.idleMainLooper()
        while (true) {
            // Loops while screens are waiting, including one started in reaction to the last
            // result, such as the account screen after sign-in.
            val started = shadowOf(main).nextStartedActivityForResult ?: return
            val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup()
            ShadowLooper.idleMainLooper()
            // Fills in and submits the sign-in form only when a signIn entry asked for it.
            if (signIn && screen.get().javaClass == AXSSignInActivity::class.java) {
                signIn = false
                screen.get().requireViewById<TextView>(R.id.axsAuthEmail).text = demo.email
                screen.get().requireViewById<TextView>(R.id.axsAuthPassword).text = demo.password
                screen.get().requireViewById<View>(R.id.axsAuthButton).performClick()
                waitFor { screen.get().isFinishing }
            }
            show(screen.get())
            if (screen.get() is AXSYourTicketsActivity) showOrders(screen.get() as AXSYourTicketsActivity)
            // Finishing an open screen fixes its result, which is RESULT_CANCELED unless the
            // screen set one.
            if (!screen.get().isFinishing) screen.get().finish()
            val result = shadowOf(screen.get())
            screen.pause().stop().destroy()
            // Hands the result back to MainActivity so the plugin can react, and any screen it
            // starts is picked up by the next loop turn.
            shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Opens each order in turn. It reads the list again after each return, clicks the row at
     * index, prints the details and pops back, and stops once index reaches the item count.
     */
    private fun showOrders(screen: AXSYourTicketsActivity) {
        val host = screen.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        var index = 0
        while (true) {
            val list = host.childFragmentManager.primaryNavigationFragment!!.requireView() as RecyclerView
            waitFor { list.adapter != null }
            if (index == list.adapter!!.itemCount) return
            // Without a layout pass the RecyclerView has no child rows to click.
            layOut(list)
            list.getChildAt(index++).performClick()
            ShadowLooper.idleMainLooper()
            show(screen)
            host.navController.popBackStack()
            ShadowLooper.idleMainLooper()
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("screen ${activity.javaClass.simpleName}:")
        describe(root, "  ")
        if (!png) return
        layOut(root)
        // A fixed 1080×1920 canvas, the same size that layOut gives the views.
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The nanoTime prefix keeps file names unique and sorted in shot order.
        val file = File("target/start/${System.nanoTime()}-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun describe(view: View, indent: String) {
        // Hidden or gone views are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for an id with no resource entry, and runCatching turns that
        // into null.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        // Prints only views with a named id or text, but always descends, adding two spaces of
        // indent per level.
        if (id != null || text != null) println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { describe(group.getChildAt(it), "$indent  ") } }
    }
}
