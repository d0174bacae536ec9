package com.belrelia.sdk.ui.content.tickets.details.base

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED

/**
 * A barcode order's details: the tickets or, for an event streamed online, the livestream; a flip
 * button turns the card to its back, and a transfer goes through the view model's otpTarget.
 */
abstract class TicketDetailsBarcodeBaseFragment<B : ViewBinding> : BindingFragment<B>() {

    class LivestreamData(val eventStarted: Boolean, val url: Uri?, val description: String?)

    class TrueUpgradeViewData(
        val viewStub: ViewStub,
        val touchBlocker: View,
        val shouldTopCornerCardMove: Boolean,
        @ColorInt val parentColor: Int,
        @ColorRes val priceTextColor: Int,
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
     * Until the event starts.
     */
    val isUpcomingMode: Boolean
        get() = getOrder().event.startTime > System.currentTimeMillis()

    override fun init() {
        val order = getOrder()
        val event = order.event
        if (event.livestreamUrl == null) {
            initTicketsMode()
        } else {
            initLivestreamMode(LivestreamData(!isUpcomingMode, Uri.parse(event.livestreamUrl), event.description))
        }
        ticketDetailsBinding.axsTicketDetailsEvent.setupWithEvent(event)
        bottomSheetView.setOnClickListener {
            BottomSheetBehavior.from(it).apply { state = if (state == STATE_EXPANDED) STATE_COLLAPSED else STATE_EXPANDED }
        }
        with(flipData) {
            backContent.addView(TextView(context).apply { text = getString(R.string.axs_mobile_id_order_format, order.uniqueOrderId) })
            flipButton.setOnClickListener {
                backSide.makeVisibleOrGone(frontSide.isVisible)
                frontSide.makeVisibleOrGone(!backSide.isVisible)
            }
        }
        order.upgradeUrl?.let(::showTrueUpgrade)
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
     * The offer card sits under the banners, so it moves down with them when they show. The touch
     * blocker keeps the screen from further taps while the offer opens.
     */
    private fun showTrueUpgrade(url: String) = with(trueUpgradeViewData) {
        (viewStub.inflate() as TextView).apply {
            setBackgroundColor(parentColor)
            setTextColor(ContextCompat.getColor(context, priceTextColor))
            setOnClickListener {
                touchBlocker.makeVisibleOrGone(true)
                getNavController(this@TicketDetailsBarcodeBaseFragment).navigate(getWebPageNavigationDirection(url))
            }
        }
    }

    /**
     * The OTP step is taken: cleared, so it isn't taken again when the view comes back.
     */
    open fun goToTransfer(orderId: String) {
        getViewModel().otpTarget.value = null
    }

    open fun goToSessionOtp() {
        getViewModel().otpTarget.value = null
    }
}
