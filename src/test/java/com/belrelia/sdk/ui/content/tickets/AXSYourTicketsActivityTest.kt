/*
 * Drives the tickets activity against the backend. Orders are empty before sign-in, three load
 * after it, and clicking the first opens its outbox details. current() walks through two
 * navigation hosts to the fragment on display. The test compares the barcode list, the page
 * indicator and the last-updated view across a three-ticket order and one-ticket orders, some
 * upcoming and one past.
 */
package com.belrelia.sdk.ui.content.tickets

import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belrelia.sdk.SdkTest
import com.belrelia.sdk.models.*
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.tickets.details.outbox.OutboxFragment
import com.belrelia.sdk.ui.databinding.AxsTicketsOutboxFragmentBinding
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric

class AXSYourTicketsActivityTest : SdkTest() {
    private lateinit var activity: AXSYourTicketsActivity

    /**
     * The activity's primary navigation fragment is the nav host, and its own primary child is the
     * screen being shown.
     */
    private fun current() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun orders(): RecyclerView {
        activity = Robolectric.setupActivity(AXSYourTicketsActivity::class.java)
        // Builds a fresh activity on each call. The adapter is set only once the list loads, so
        // the helper waits for it.
        return (current().requireView() as RecyclerView).also { list -> waitFor { list.adapter != null } }
    }

    private fun details() = AxsTicketsOutboxFragmentBinding.bind(current().requireView())

    @Test
    fun ordersFromTheBackEndOpenTheirOutboxDetails() {
        startSdk()
        val upcoming = AXSEvent("e1", "Jazz Night", "Main Stage", System.currentTimeMillis() + 86_400_000)
        // The tickets are out of seat order, and t2 is unavailable.
        val tickets = listOf(AXSTicket("t2", "A", "1", "10", "B2", available = false), AXSTicket("t3", "A", "1", "11", "B3"), AXSTicket("t1", "A", "1", "9", "B1"))
        val outbox = AXSOrder("o1", upcoming, AXSMethodOfDelivery.ETicket, tickets, lastUpdated = 0)
        // o2 keeps one ticket and has no lastUpdated value. o3 is the same single-ticket order
        // with an event in the past.
        val single = outbox.copy(uniqueOrderId = "o2", tickets = tickets.takeLast(1), lastUpdated = null)
        val past = single.copy(uniqueOrderId = "o3", event = upcoming.copy(startTime = 0), lastUpdated = 0)
        backend.addOrders(account.email, outbox, single, past)

        assertEquals(0, orders().adapter!!.itemCount)
        signIn()
        val list = orders()
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { current() is OutboxFragment }

        val barcodes = details().axsOutboxBarcodeList
        // Binds positions 0 and 1 by hand because the list is not laid out. The test expects an
        // image first and a summary row second.
        val rows = (0..1).map { barcodes.adapter!!.run { createViewHolder(barcodes, getItemViewType(it)).also { holder -> bindViewHolder(holder, it) }.itemView } }
        assertNotNull((rows[0] as ImageView).drawable)
        // The summary counts all three tickets, the unavailable t2 included, and its seat line
        // matches t2, the first ticket in the order.
        assertTrue(texts(views(rows[1])).containsAll(listOf("Jazz Night", "3 tickets", "Section A, row 1, seat 10")))
        // Three tickets give three indicator children, and both the indicator and the last-updated
        // view are visible.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, 3), with(details()) { listOf(axsOutboxBarcodeIndicator.visibility, axsOutboxLastUpdated.visibility, axsOutboxBarcodeIndicator.childCount) })

        for (order in listOf(single, past)) {
            NavHostFragment.findNavController(activity.supportFragmentManager.primaryNavigationFragment!!)
                .navigate(R.id.axsOutboxFragment, bundleOf("orderId" to order.uniqueOrderId))
            // Waits until the barcode list holds the single ticket of the newly opened order.
            waitFor { details().axsOutboxBarcodeList.adapter?.itemCount == 1 }
            // With one ticket the indicator is hidden. lastUpdated is hidden both for o2, whose
            // value is null, and for the past o3.
            assertEquals(listOf(View.GONE, View.GONE), with(details()) { listOf(axsOutboxBarcodeIndicator.visibility, axsOutboxLastUpdated.visibility) })
        }
    }
}
