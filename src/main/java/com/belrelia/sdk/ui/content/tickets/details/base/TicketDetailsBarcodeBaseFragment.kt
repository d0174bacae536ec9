/*
 * Shared setup for barcode ticket detail screens. Subclasses supply the views, the order, the view
 * model and a web-page direction. init then picks tickets or livestream mode, puts the event in
 * the bottom sheet, wires the front/back flip, shows an upgrade banner when the order has an
 * upgrade URL, and observes otpTarget to navigate. The base goTo methods reset otpTarget to null,
 * so a delivered state is not replayed when LiveData re-delivers its latest value to a new
 * observer.
 */
package com.belrelia.sdk.ui.content.tickets.details.base

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.BindingFragment
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseViewModel.OtpState
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsIncludeBinding

abstract class TicketDetailsBarcodeBaseFragment<B : ViewBinding> : BindingFragment<B>() {

    /**
     * Carries what livestream mode needs; url is parsed from the event's livestream URL.
     */
    class LivestreamData(val eventStarted: Boolean, val url: Uri?, val description: String?)

    class TrueUpgradeViewData(
        val viewStub: ViewStub,
        val touchBlocker: View,
        val shouldTopCornerCardMove: Boolean,
        val parentColor: Int,
        val priceTextColor: Int,
    )

    class FlipData(val frontSide: View, val backSide: View, val flipButton: View, val backContent: ViewGroup)

    abstract val bottomSheetView: View
    abstract val ticketDetailsBinding: AxsTicketsBaseTicketDetailsIncludeBinding
    abstract val trueUpgradeViewData: TrueUpgradeViewData
    abstract val flipData: FlipData

    abstract fun getViewModel(): TicketDetailsBarcodeBaseViewModel
    abstract fun getOrder(): AXSOrder
    abstract fun getWebPageNavigationDirection(url: String): NavDirections

    /**
     * True while the event start is still in the future. It compares against the current clock on
     * every read, so repeated reads can change.
     */
    val isUpcomingMode: Boolean
        get() = getOrder().event.startTime > System.currentTimeMillis()

    override fun init() {
        val order = getOrder()
        val event = order.event
        // A livestream URL alone selects livestream mode. eventStarted is the negation of upcoming
        // mode, so an event starting exactly now counts as started.
        if (event.livestreamUrl == null) {
            initTicketsMode()
        } else {
            initLivestreamMode(LivestreamData(!isUpcomingMode, Uri.parse(event.livestreamUrl), event.description))
        }
        showEventInBottomSheet(ticketDetailsBinding, bottomSheetView, event)
        with(flipData) {
            backContent.addView(TextView(context).apply { text = getString(R.string.axs_mobile_id_order_format, order.uniqueOrderId) })
            // Toggles the faces. If the front is visible, the back is shown and the front is then
            // hidden; otherwise the back is hidden and the front shown. The second line reads the
            // back's new state, so the two calls must stay in this order.
            flipButton.setOnClickListener {
                backSide.makeVisibleOrGone(frontSide.isVisible)
                frontSide.makeVisibleOrGone(!backSide.isVisible)
            }
        }
        order.upgradeUrl?.let(::showTrueUpgrade)
        // Null is the idle value written after each navigation, so it does nothing.
        getViewModel().otpTarget.observe(viewLifecycleOwner) {
            when (it) {
                is OtpState.OtpRequired -> goToSessionOtp()
                is OtpState.TransferOtpConfirmed -> goToTransfer(it.orderId)
                null -> Unit
            }
        }
    }

    open fun initTicketsMode() {}

    open fun initLivestreamMode(data: LivestreamData) {}

    /**
     * A ViewStub can be inflated only once, so a second call on the same stub throws; init must
     * not run twice on one view.
     */
    private fun showTrueUpgrade(url: String) = with(trueUpgradeViewData) {
        (viewStub.inflate() as TextView).apply {
            setBackgroundColor(parentColor)
            // parentColor is already a color value, while priceTextColor is a color resource id
            // that is resolved here.
            setTextColor(ContextCompat.getColor(context, priceTextColor))
            setOnClickListener {
                // Shows the touch blocker view first, then navigates to the destination the
                // subclass builds for this url.
                touchBlocker.makeVisibleOrGone(true)
                getNavController(this@TicketDetailsBarcodeBaseFragment).navigate(getWebPageNavigationDirection(url))
            }
        }
    }

    /**
     * Only clears otpTarget; overrides that navigate should still call this so the same state is
     * not handled again.
     */
    open fun goToTransfer(orderId: String) {
        getViewModel().otpTarget.value = null
    }

    open fun goToSessionOtp() {
        getViewModel().otpTarget.value = null
    }
}
