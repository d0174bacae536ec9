/*
 * Vertical ticket panel drawn from a view model: one seat-and-barcode item per available ticket,
 * an unavailable-count message, an optional last-refreshed line, then one button per allowed
 * action. init must run first; it gets the view model for the order id and rebuilds the panel on
 * every scan update. The setters only store flags and handlers that the next draw uses, and button
 * taps reach the host as commands.
 */
package com.belrelia.sdk.ui.template.tickets.details

import android.content.Context
import android.graphics.Color
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.barcodeImage
import com.belrelia.sdk.ui.base.utils.ext.getQuantityString
import com.belrelia.sdk.ui.content.tickets.details.base.BannerMessageHandler
import com.belrelia.sdk.ui.template.tickets.details.AXSMobileIdTicketDetailsState.ViewCommand
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class AXSMobileIdTicketsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val mutableCommands = MutableLiveData<ViewCommand>()
    val commands: LiveData<ViewCommand> = mutableCommands

    /**
     * show reads model, so calling show before init throws.
     */
    private lateinit var model: MobileIdTicketDetailsWidgetViewModel
    private var generalMessages: BannerMessageHandler? = null
    private var ticketStatusMessages: BannerMessageHandler? = null
    private var lastRefreshedText = false
    private var upcoming = false

    init {
        orientation = VERTICAL
    }

    fun init(fragment: Fragment, orderId: String) = apply {
        model = fragment.getViewModel { parametersOf(orderId) }
        model.scans.observe(fragment.viewLifecycleOwner) {
            // Clearing first makes each scan update a full rebuild instead of appending a second
            // set of items.
            removeAllViews()
            show()
        }
    }

    fun setGeneralMessageHandler(handler: BannerMessageHandler) = apply { generalMessages = handler }

    fun setTicketStatusMessageHandler(handler: BannerMessageHandler) = apply { ticketStatusMessages = handler }

    fun lastRefreshedTextEnabled(enabled: Boolean) = apply { lastRefreshedText = enabled }

    fun isUpcomingMode(upcoming: Boolean) = apply { this.upcoming = upcoming }

    fun show() {
        val order = model.order
        val tickets = model.availableTickets
        tickets.forEach { ticket ->
            val item = LayoutInflater.from(context).inflate(R.layout.axs_mobile_id_ticket_item, this, false)
            item.findViewById<TextView>(R.id.axsMobileIdTicketSeat)!!.text =
                context.getString(R.string.axs_tickets_seat_format, ticket.section, ticket.row, ticket.seat)
            (ticket.flashBarcode ?: ticket.barcode)?.let { code ->
                item.findViewById<ImageView>(R.id.axsMobileIdTicketBarcode)!!.setImageBitmap(barcodeImage(code))
                item.findViewById<TextView>(R.id.axsMobileIdTicketBarcodeText)!!.text = code
            }
            addView(item)
        }
        // Counts the order's tickets that are not available. For example, an order of 4 with 3
        // available gives 1 and a one-item plural message, while 0 sends null to the handler.
        val unavailable = order.tickets.size - tickets.size
        ticketStatusMessages?.onMessage(
            if (unavailable > 0) getQuantityString(context, R.plurals.axs_mobile_id_unavailable_format, unavailable, unavailable) else null
        )
        if (lastRefreshedText && order.lastUpdated != null) {
            addView(TextView(context).apply {
                text = context.getString(R.string.axs_mobile_id_last_refreshed, DateUtils.getRelativeTimeSpanString(order.lastUpdated))
                setTextColor(Color.WHITE)
            })
        }
        // Sell, refund and donate need upcoming mode and at least one available ticket; transfer
        // needs upcoming mode and at least one transferable available ticket.
        val canAct = upcoming && tickets.isNotEmpty()
        if (upcoming && model.canTransfer) control(R.string.axs_mobile_id_transfer) { ViewCommand.NavigateToTransferTickets(order) }
        if (canAct) control(R.string.axs_mobile_id_sell) { ViewCommand.NavigateToSellTickets(order) }
        if (canAct && order.refundable) {
            // Tapping refund posts no command directly; refund sends its own loading commands
            // instead.
            control(R.string.axs_mobile_id_refund) { refund(); null }
            control(R.string.axs_mobile_id_donate) { ViewCommand.NavigateToDonationsPage(order) }
        }
        if (tickets.isNotEmpty()) control(R.string.axs_mobile_id_wallet) { ViewCommand.NavigateToWalletExplanation(order) }
        order.infoUrl?.let { url -> control(R.string.axs_mobile_id_info) { ViewCommand.NavigateToWebPage(url) } }
        if (order.tempAccount) control(R.string.axs_mobile_id_confirm_account) { ViewCommand.NavigateToTempAccountConfirmation }
    }

    /**
     * Buttons appear in call order; the lambda runs at tap time, and a null result posts nothing.
     */
    private fun control(text: Int, command: () -> ViewCommand?) = addView(Button(context).apply {
        setText(text)
        setOnClickListener { command()?.let { mutableCommands.value = it } }
    })

    private fun refund() {
        mutableCommands.value = ViewCommand.RefundLoadingStateChanged(true)
        // The loading flag is cleared before the success or failure message goes to the general
        // handler.
        model.refund { refunded ->
            mutableCommands.value = ViewCommand.RefundLoadingStateChanged(false)
            generalMessages?.onMessage(context.getString(if (refunded) R.string.axs_mobile_id_refund_done else R.string.axs_mobile_id_refund_failed))
        }
    }
}
