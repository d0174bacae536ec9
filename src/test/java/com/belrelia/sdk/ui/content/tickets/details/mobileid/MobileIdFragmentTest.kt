/*
 * Tests the mobile-ID ticket screen without a backend. setUp starts Koin with the cache, user,
 * ticket, SDK and UI modules. open() puts one order in the cache and shows the screen inside a
 * bare activity's nav host. reached() names the destination a button led to and pops back so the
 * next button can be tried. The tests cover ticket mode with barcodes and flipping, button targets
 * with an OTP step before transfer, livestream mode, and the temp-account confirmation result.
 */
package com.belrelia.sdk.ui.content.tickets.details.mobileid

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.*
import com.belrelia.sdk.SdkTest
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.core.modules.*
import com.belrelia.sdk.models.*
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.tickets.ticketsUiModule
import org.junit.*
import org.junit.Assert.*
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.*
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper.idleMainLooper

class MobileIdFragmentTest : SdkTest() {
    private val hour = 3_600_000L
    /**
     * Read from the global Koin context on each access, so it follows whatever setUp started.
     */
    private val cache get() = GlobalContext.get().get<CacheManager>()
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        // Koin is started directly rather than through startSdk, so no backend is involved, and
        // tearDown's stopKoin ends it.
        startKoin { androidContext(context); modules(cacheModule, userModule, ticketsModule, sdkModule, ticketsUiModule) }
    }

    private fun open(vararg tickets: AXSTicket, startsIn: Long = hour, livestreamUrl: String? = null) {
        val event = AXSEvent("e1", "Jazz Night", "Main Stage", System.currentTimeMillis() + startsIn, null, livestreamUrl)
        // The only cached order, o1, is a temp-account mobile-ID order. The screen receives its id
        // through the graph's start arguments.
        cache.orderHistory = listOf(AXSOrder("o1", event, AXSMethodOfDelivery.AXSMobileId, tickets.toList(), tempAccount = true, infoUrl = "http://127.0.0.1/info"))
        host = NavHostFragment()
        Robolectric.setupActivity(FragmentActivity::class.java).supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Uses the tickets graph but starts on the mobile-ID screen, so the order list is never
        // shown.
        val graph = host.navController.navInflater.inflate(R.xml.axs_tickets_navigation).apply { startDestination = R.id.axsMobileIdFragment }
        host.navController.setGraph(graph, bundleOf("orderId" to "o1"))
        // Runs pending main-thread work so the screen is built before the test reads it.
        idleMainLooper()
    }

    /**
     * isShown requires the view and all its ancestors to be visible.
     */
    private fun shown() = views(host.requireView()).filter { it.isShown }

    private fun click(text: String) {
        // first throws NoSuchElementException when no shown TextView has exactly this text.
        shown().first { (it as? TextView)?.text == text }.performClick()
        idleMainLooper()
    }

    private fun reached(): String {
        val entry = host.navController.currentBackStackEntry!!
        host.navController.popBackStack()
        idleMainLooper()
        // Formats the simple class name followed by the arguments as key=value pairs in key order,
        // for example "… orderId=o1, screen=sell".
        return entry.arguments!!.run { keySet().sorted().joinToString(prefix = "${(entry.destination as FragmentNavigator.Destination).className.substringAfterLast('.')} ") { "$it=${get(it)}" } }
    }

    @Test
    fun ticketsModeShowsTheAvailableTicketsWithTheirBarcodesAndFlips() {
        open(AXSTicket("t2", "A", "1", "2", "B2"), AXSTicket("t1", "A", "1", "1", "B1", "F1"), AXSTicket("t3", "A", "1", "3", "B3", available = false))
        // The unavailable t3 appears only in the notice. The available tickets come in seat order,
        // and t1 shows its second code, F1, instead of B1.
        assertEquals(listOf("1 ticket is no longer available", "F1", "B2"), texts(shown()).filter { it.startsWith("1 ticket") || it.matches(Regex("[BF]\\d")) })
        // One barcode image for each available ticket.
        assertEquals(2, shown().count { it is ImageView && it.drawable != null })

        click("Flip")
        // After Flip the order text is shown and the barcode text is not.
        assertEquals(listOf(true, false), listOf("Order o1", "F1").map { it in texts(shown()) })
    }

    @Test
    fun commandsReachTheirDestinationsAndTransferGoesThroughOtpWhenRequired() {
        open(AXSTicket("t1", "A", "1", "1", "B1", transferable = true))
        // Each button leads to its destination. With no OTP cookie in the cache, Transfer first
        // leads to the OTP screen.
        mapOf(
            "Sell" to "SdkScreenStandInFragment orderId=o1, screen=sell",
            "About the wallet" to "SdkScreenStandInFragment orderId=o1, screen=wallet explanation",
            "Event information" to "WebPageFragment url=http://127.0.0.1/info",
            "Confirm your account" to "SdkScreenStandInFragment screen=temp-account confirmation",
            "Transfer" to "SdkScreenStandInFragment otpType=AuthAction, screen=OTP",
        ).forEach { (button, destination) -> click(button); assertEquals(destination, reached()) }

        // With an OTP cookie present, Transfer goes straight to the transfer screen.
        cache.authOtpCookie = "otp"
        click("Transfer")
        assertEquals("SdkScreenStandInFragment orderId=o1, screen=transfer", reached())
    }

    @Test
    fun livestreamModeOffersEnterOnceStartedAndTellsAboutItself() {
        // The cached profile supplies the name shown on the card.
        cache.userProfile = AXSUserProfile("u1", "Ann", "Lee", "ann@example.com")
        // The event started an hour ago and has a livestream URL, so the enter button is offered.
        open(AXSTicket("t1", "A", "1", "1"), startsIn = -hour, livestreamUrl = "http://127.0.0.1/live")
        assertEquals(listOf("1 ticket", "Ann Lee", "Help", "Enter livestream", "Flip"), texts(shown()).take(5))
        click("Help")
        assertEquals("About mobile ID", shadowOf(getLatestAlertDialog()).title)

        // Before the start, the first five texts hold Transfer and the transferable count instead
        // of Enter livestream.
        open(AXSTicket("t1", "A", "1", "1", transferable = true), livestreamUrl = "http://127.0.0.1/live")
        assertEquals(listOf("1 ticket", "Ann Lee", "Help", "Transfer", "1 ticket can be transferred"), texts(shown()).take(5))
    }

    @Test
    fun onlyAConfirmedTempAccountShowsTheSuccessDialog() {
        open(AXSTicket("t1", "A", "1", "1"))
        val key = "com.belrelia.sdk.account.confirmation"
        // The screen listens for this result on the nav host's child fragment manager.
        // is_confirmed false shows no dialog, and true shows the Account confirmed dialog.
        host.childFragmentManager.setFragmentResult(key, bundleOf("$key.is_confirmed" to false))
        idleMainLooper()
        assertNull(ShadowDialog.getLatestDialog())
        host.childFragmentManager.setFragmentResult(key, bundleOf("$key.is_confirmed" to true))
        idleMainLooper()
        assertEquals("Account confirmed", shadowOf(getLatestAlertDialog()).title)
    }
}
