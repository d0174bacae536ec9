package com.belrelia.sdk.ui.content.tickets.details.base

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBarcodeBaseViewModel.OtpState
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsIncludeBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import java.lang.reflect.ParameterizedType

/**
 * A barcode order's details: its layout is B's (inflated through B.inflate), its content the
 * tickets or, for an event streamed online, the livestream; a flip button turns the card to its
 * back, and a transfer goes through the view model's otpTarget.
 */
abstract class TicketDetailsBarcodeBaseFragment<B : ViewBinding> : Fragment() {

    class LivestreamData(val eventStarted: Boolean, val url: Uri?, val description: String?)

    class TrueUpgradeViewData(
        val viewStub: ViewStub,
        val touchBlocker: View,
        val shouldTopCornerCardMove: Boolean,
        @ColorInt val parentColor: Int,
        @ColorRes val priceTextColor: Int,
    )

    class FlipData(val frontSide: View, val backSide: View, val flipButton: View, val backContent: ViewGroup)

    private var configuration: () -> Unit = {}
    private var viewBinding: B? = null

    protected val binding: B
        get() = checkNotNull(viewBinding) { "No view" }

    abstract val bottomSheetView: View
    abstract val ticketDetailsBinding: AxsTicketsBaseTicketDetailsIncludeBinding
    abstract val trueUpgradeViewData: TrueUpgradeViewData
    abstract val flipData: FlipData

    abstract fun getViewModel(): TicketDetailsBarcodeBaseViewModel
    abstract fun getOrder(): AXSOrder
    abstract fun bind(view: View): B
    abstract fun getWebPageNavigationDirection(url: String): NavDirections

    /**
     * Until the event starts.
     */
    val isUpcomingMode: Boolean
        get() = getOrder().event.startTime > System.currentTimeMillis()

    /**
     * configure runs each time the view is bound, before init.
     */
    protected fun configureFragment(configure: () -> Unit) {
        configuration = configure
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        return (inflate.invoke(null, inflater, container, false) as ViewBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding = bind(view)
        configuration()
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    open fun init() {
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
