package com.belrelia.sdk.ui.content.tickets.details.base

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.base.BindingFragment
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsIncludeBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * An order's details screen. The shared details include shows the order's event in the
 * bottom sheet view, a child of the layout's CoordinatorLayout.
 */
abstract class TicketDetailsBaseFragment<B : ViewBinding, VM : ViewModel> : BindingFragment<B>() {

    abstract val viewModel: VM

    abstract fun getOrder(): AXSOrder

    abstract fun getBottomSheetView(): View

    abstract fun getTicketDetailsBinding(): AxsTicketsBaseTicketDetailsIncludeBinding

    override fun init() {
        getTicketDetailsBinding().axsTicketDetailsEvent.setupWithEvent(getOrder().event)
        (getBottomSheetView().layoutParams as CoordinatorLayout.LayoutParams).behavior =
            BottomSheetBehavior<View>().apply { state = BottomSheetBehavior.STATE_EXPANDED }
    }

    /**
     * True until the event starts.
     */
    protected fun isUpcomingMode() = getOrder().event.startTime > System.currentTimeMillis()

    /**
     * A ticket with a barcode to show; any other is shown as unavailable.
     */
    protected fun isTicketItem(ticket: AXSTicket) = ticket.available && ticket.barcode != null

    protected fun isUnavailableItem(ticket: AXSTicket) = !isTicketItem(ticket)
}
