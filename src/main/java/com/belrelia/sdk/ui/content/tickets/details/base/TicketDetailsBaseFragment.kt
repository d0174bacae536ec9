/*
 * Base for ticket detail screens that have a typed view model. init only shows the order's event
 * in the bottom sheet, and protected helpers classify the event's timing and each ticket for
 * subclasses. The top-level showEventInBottomSheet is shared with
 * TicketDetailsBarcodeBaseFragment.
 */
package com.belrelia.sdk.ui.content.tickets.details.base

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSEvent
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.base.BindingFragment
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsIncludeBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class TicketDetailsBaseFragment<B : ViewBinding, VM : ViewModel> : BindingFragment<B>() {

    abstract val viewModel: VM

    abstract fun getOrder(): AXSOrder

    abstract fun getBottomSheetView(): View

    abstract fun getTicketDetailsBinding(): AxsTicketsBaseTicketDetailsIncludeBinding

    override fun init() = showEventInBottomSheet(getTicketDetailsBinding(), getBottomSheetView(), getOrder().event)

    /**
     * Same rule as the barcode base: upcoming means the start time is strictly later than now.
     */
    protected fun isUpcomingMode() = getOrder().event.startTime > System.currentTimeMillis()

    /**
     * A ticket is a ticket item only if it is available and has a barcode; every other ticket is
     * unavailable, so the two predicates split any list with no overlap.
     */
    protected fun isTicketItem(ticket: AXSTicket) = ticket.available && ticket.barcode != null

    protected fun isUnavailableItem(ticket: AXSTicket) = !isTicketItem(ticket)
}

/**
 * Binds the event view and installs a new BottomSheetBehavior that starts expanded. The sheet must
 * be a direct child of a CoordinatorLayout, or the layoutParams cast fails.
 */
fun showEventInBottomSheet(details: AxsTicketsBaseTicketDetailsIncludeBinding, sheet: View, event: AXSEvent) {
    details.axsTicketDetailsEvent.setupWithEvent(event)
    (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior =
        BottomSheetBehavior<View>().apply { state = BottomSheetBehavior.STATE_EXPANDED }
}
