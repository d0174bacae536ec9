package com.belrelia.sdk.ui.content.tickets.details.mobileid

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.modules.cacheModule
import com.belrelia.sdk.core.modules.sdkModule
import com.belrelia.sdk.core.modules.ticketsModule
import com.belrelia.sdk.core.modules.userModule
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSMethodOfDelivery
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.models.AXSUserProfile
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.tickets.ticketsUiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class MobileIdFragmentTest {
    private val hour = 3_600_000L
    private val cache get() = get<CacheManager>(CacheManager::class.java)
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(cacheModule, userModule, ticketsModule, sdkModule, ticketsUiModule) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun open(vararg tickets: AXSTicket, startsIn: Long = hour, livestreamUrl: String? = null) {
        val event = AXSEvent("e1", "Jazz Night", "Main Stage", System.currentTimeMillis() + startsIn, null, livestreamUrl)
        cache.orderHistory = listOf(AXSOrder("o1", event, AXSMethodOfDelivery.AXSMobileId, tickets.toList(), tempAccount = true, infoUrl = "http://127.0.0.1/info"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.axs_tickets_navigation).apply { startDestination = R.id.axsMobileIdFragment }
        host.navController.setGraph(graph, bundleOf("orderId" to "o1"))
        idleMainLooper()
    }

    private fun views(view: View = host.requireView()): List<View> =
        if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts() = views().mapNotNull { (it as? TextView)?.text?.toString()?.ifEmpty { null } }

    private fun click(text: String) {
        views().first { (it as? TextView)?.text == text }.performClick()
        idleMainLooper()
    }

    private fun reached(): String {
        val entry = host.navController.currentBackStackEntry!!
        host.navController.popBackStack()
        idleMainLooper()
        return entry.arguments!!.run { keySet().sorted().joinToString(prefix = "${(entry.destination as FragmentNavigator.Destination).className.substringAfterLast('.')} ") { "$it=${get(it)}" } }
    }

    @Test
    fun ticketsModeShowsTheAvailableTicketsWithTheirBarcodesAndFlips() {
        open(AXSTicket("t2", "A", "1", "2", "B2"), AXSTicket("t1", "A", "1", "1", "B1", "F1"), AXSTicket("t3", "A", "1", "3", "B3", available = false))
        assertEquals(listOf("1 ticket is no longer available", "F1", "B2"), texts().filter { it.startsWith("1 ticket") || it.matches(Regex("[BF]\\d")) })
        assertEquals(2, views().count { it is ImageView && it.drawable != null })

        click("Flip")
        assertEquals(listOf(true, false), listOf("Order o1", "F1").map { it in texts() })
    }

    @Test
    fun commandsReachTheirDestinationsAndTransferGoesThroughOtpWhenRequired() {
        open(AXSTicket("t1", "A", "1", "1", "B1", transferable = true))
        mapOf(
            "Sell" to "SdkScreenStandInFragment orderId=o1, screen=sell",
            "About the wallet" to "SdkScreenStandInFragment orderId=o1, screen=wallet explanation",
            "Event information" to "WebPageFragment url=http://127.0.0.1/info",
            "Confirm your account" to "SdkScreenStandInFragment screen=temp-account confirmation",
            "Transfer" to "SdkScreenStandInFragment otpType=AuthAction, screen=OTP",
        ).forEach { (button, destination) -> click(button); assertEquals(destination, reached()) }

        cache.authOtpCookie = "otp"
        click("Transfer")
        assertEquals("SdkScreenStandInFragment orderId=o1, screen=transfer", reached())
    }

    @Test
    fun livestreamModeOffersEnterOnceStartedAndTellsAboutItself() {
        cache.userProfile = AXSUserProfile("u1", "Ann", "Lee", "ann@example.com")
        open(AXSTicket("t1", "A", "1", "1"), startsIn = -hour, livestreamUrl = "http://127.0.0.1/live")
        assertEquals(listOf("1 ticket", "Ann Lee", "Help", "Enter livestream", "Flip"), texts().take(5))
        click("Help")
        assertEquals("About mobile ID", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        open(AXSTicket("t1", "A", "1", "1", transferable = true), livestreamUrl = "http://127.0.0.1/live")
        assertEquals(listOf("1 ticket", "Ann Lee", "Help", "Transfer", "1 ticket can be transferred"), texts().take(5))
    }

    @Test
    fun onlyAConfirmedTempAccountShowsTheSuccessDialog() {
        open(AXSTicket("t1", "A", "1", "1"))
        val key = "com.belrelia.sdk.account.confirmation"
        host.childFragmentManager.setFragmentResult(key, bundleOf("$key.is_confirmed" to false))
        idleMainLooper()
        assertNull(ShadowDialog.getLatestDialog())
        host.childFragmentManager.setFragmentResult(key, bundleOf("$key.is_confirmed" to true))
        idleMainLooper()
        assertEquals("Account confirmed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }
}
