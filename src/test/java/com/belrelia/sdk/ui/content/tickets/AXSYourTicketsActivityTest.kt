package com.belrelia.sdk.ui.content.tickets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belrelia.backend.BackendStandIn
import com.belrelia.sdk.SdkTest
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSMethodOfDelivery
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.plugin.base.AXSSDKPlugin
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.content.tickets.details.outbox.OutboxFragment
import com.belrelia.sdk.ui.databinding.AxsTicketsOutboxFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AXSYourTicketsActivityTest : SdkTest() {

    private fun current(activity: AXSYourTicketsActivity) =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun shown(activity: AXSYourTicketsActivity) = current(activity).requireView()

    private fun orders(activity: AXSYourTicketsActivity) = (shown(activity) as RecyclerView).also { list -> waitFor { list.adapter != null } }

    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { position ->
        list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(position)).also { list.adapter!!.bindViewHolder(it, position) }.itemView
    }

    private fun texts(view: View): List<String> = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        ?: listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun ordersFromTheBackEndOpenTheirOutboxDetails() {
        startSdk()
        AXSSDK.plugin(object : AXSSDKPlugin { override val modules = listOf(ticketsUiModule) })
        val account = BackendStandIn.Account("ann@example.com", "secret", "Ann", "Lee")
        backend.addAccount(account)
        val upcoming = AXSEvent("e1", "Jazz Night", "Main Stage", System.currentTimeMillis() + 86_400_000)
        val tickets = listOf(AXSTicket("t3", "A", "1", "11", "B3"), AXSTicket("t2", "A", "1", "10", "B2", available = false), AXSTicket("t1", "A", "1", "9", "B1"))
        val outbox = AXSOrder("o1", upcoming, AXSMethodOfDelivery.ETicket, tickets, lastUpdated = 0)
        val single = outbox.copy(uniqueOrderId = "o2", tickets = tickets.take(1), lastUpdated = null)
        val past = single.copy(uniqueOrderId = "o3", event = upcoming.copy(startTime = 0), lastUpdated = 0)
        backend.addOrders(account.email, outbox, single, past)

        assertEquals(0, orders(Robolectric.setupActivity(AXSYourTicketsActivity::class.java)).adapter!!.itemCount)

        signIn(account)
        val activity = Robolectric.setupActivity(AXSYourTicketsActivity::class.java)
        assertEquals(3, orders(activity).adapter!!.itemCount)
        orders(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { current(activity) is OutboxFragment }

        val details = AxsTicketsOutboxFragmentBinding.bind(shown(activity))
        val list = details.axsOutboxBarcodeList
        assertEquals(listOf(0, 1, 0), (0..2).map { list.adapter!!.getItemViewType(it) })
        val rows = rows(list)
        assertNotNull((rows[0] as ImageView).drawable)
        assertTrue(texts(rows[1]).containsAll(listOf("Jazz Night", "3 tickets", "Section A, row 1, seat 10")))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, 3), with(details) { listOf(axsOutboxBarcodeIndicator.visibility, axsOutboxLastUpdated.visibility, axsOutboxBarcodeIndicator.childCount) })

        for (order in listOf(single, past)) {
            NavHostFragment.findNavController(activity.supportFragmentManager.primaryNavigationFragment!!)
                .navigate(R.id.axsOutboxFragment, Bundle().apply { putString("orderId", order.uniqueOrderId) })
            val shownOrder = { AxsTicketsOutboxFragmentBinding.bind(shown(activity)) }
            waitFor { shownOrder().axsOutboxBarcodeList.adapter?.itemCount == 1 }
            assertEquals(listOf(View.GONE, View.GONE), with(shownOrder()) { listOf(axsOutboxBarcodeIndicator.visibility, axsOutboxLastUpdated.visibility) })
        }
    }
}
