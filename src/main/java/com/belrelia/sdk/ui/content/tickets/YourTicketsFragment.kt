/*
 * Lists the user's orders and routes each one to a detail screen. On view creation it runs
 * GetOrderHistory, and the callback puts the orders into a MultiTypeRecyclerViewAdapter with a
 * single handler that accepts every item. Each row shows the order's event and ticket count.
 * Tapping a row navigates to the outbox or the mobile ID destination according to the delivery
 * method, passing the order id under the "orderId" key that both Args classes require.
 */
package com.belrelia.sdk.ui.content.tickets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belrelia.sdk.models.AXSMethodOfDelivery
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.adapters.MultiTypeRecyclerViewAdapter
import com.belrelia.sdk.ui.base.utils.adapters.SimpleViewHolder
import com.belrelia.sdk.ui.base.utils.adapters.ViewTypeHandler
import com.belrelia.sdk.ui.template.tickets.details.AXSEventDetailView
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory
import org.koin.android.ext.android.get

class YourTicketsFragment : Fragment(R.layout.axs_tickets_your_tickets_fragment) {

    /**
     * The fragment's root view must itself be the RecyclerView, because it is cast directly. A
     * missing result or order list becomes an empty list, so the adapter is still set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        get<GetOrderHistory>()(GetOrderHistory.Request()) { result ->
            val orders = result.data?.orders.orEmpty()
            (view as RecyclerView).adapter = MultiTypeRecyclerViewAdapter(orders, null, ViewTypeHandler({ true }, ::OrderViewHolder))
        }
    }

    /**
     * Inner so the click handler can reach the enclosing fragment's NavController; the row
     * layout's root must be an AXSEventDetailView.
     */
    private inner class OrderViewHolder(parent: ViewGroup) : SimpleViewHolder<AXSOrder>(R.layout.axs_tickets_order_list_item, parent) {

        override fun bind(item: AXSOrder) {
            val view = itemView as AXSEventDetailView
            view.event.setupWithEvent(item.event)
            view.setTicketsCount(item.tickets.size)
            view.setOnClickListener {
                // The when is used as a value, so it must cover every delivery method. A new
                // method needs its own destination here before this compiles.
                val details = when (item.methodOfDelivery) {
                    AXSMethodOfDelivery.ETicket -> R.id.axsOutboxFragment
                    AXSMethodOfDelivery.AXSMobileId -> R.id.axsMobileIdFragment
                }
                NavHostFragment.findNavController(this@YourTicketsFragment)
                    .navigate(details, bundleOf("orderId" to item.uniqueOrderId))
            }
        }
    }
}
