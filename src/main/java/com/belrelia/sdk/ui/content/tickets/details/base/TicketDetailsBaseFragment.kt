package com.belrelia.sdk.ui.content.tickets.details.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsIncludeBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.reflect.ParameterizedType

/**
 * An order's details screen. Its view is the layout of binding class B (the subclass's type
 * argument), bound by the subclass; the shared details include shows the order's event in the
 * bottom sheet view, a child of the layout's CoordinatorLayout. Then the configuration given to
 * configureFragment and init() run.
 */
abstract class TicketDetailsBaseFragment<B : ViewBinding, VM : ViewModel> : Fragment() {

    private var configuration: () -> Unit = {}
    private var currentBinding: B? = null

    protected val binding: B
        get() = currentBinding!!

    abstract val viewModel: VM

    protected fun configureFragment(configure: () -> Unit) {
        configuration = configure
    }

    abstract fun bind(view: View): B

    abstract fun getOrder(): AXSOrder

    abstract fun getBottomSheetView(): View

    abstract fun getTicketDetailsBinding(): AxsTicketsBaseTicketDetailsIncludeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        return (inflate.invoke(null, inflater, container, false) as ViewBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        currentBinding = bind(view)
        configuration()
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    protected open fun init() {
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
