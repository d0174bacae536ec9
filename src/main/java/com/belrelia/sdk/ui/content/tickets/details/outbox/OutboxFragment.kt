/*
 * Shows an order in outbox status as a list of its tickets, with a page indicator and an optional
 * last-updated note. The view model is built from the orderId navigation argument. The base
 * fragment calls bind, getOrder, getBottomSheetView and getTicketDetailsBinding, and init fills
 * the views. init builds a multi-type adapter over the sorted tickets and hands each ticket to a
 * barcode holder or an unavailable-ticket holder; both holders read the order from the same view
 * model.
 */
package com.belrelia.sdk.ui.content.tickets.details.outbox

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.belrelia.sdk.models.AXSOrder
import com.belrelia.sdk.models.AXSTicket
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.adapters.MultiTypeRecyclerViewAdapter
import com.belrelia.sdk.ui.base.utils.adapters.SimpleViewHolder
import com.belrelia.sdk.ui.base.utils.adapters.ViewTypeHandler
import com.belrelia.sdk.ui.base.utils.ext.makeGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.setHtmlText
import com.belrelia.sdk.ui.content.tickets.details.Details
import com.belrelia.sdk.ui.content.tickets.details.base.TicketDetailsBaseFragment
import com.belrelia.sdk.ui.databinding.AxsTicketsBaseTicketDetailsIncludeBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsOutboxBarcodeListItemBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsOutboxFragmentBinding
import com.belrelia.sdk.ui.databinding.AxsTicketsOutboxUnavailableBarcodeListItemBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * OutboxFragment used for displaying information about AXSOrder status 'Outbox'
 * @property binding already inflated layout that extends from [TicketDetailsBaseFragment]
 */
internal class OutboxFragment : TicketDetailsBaseFragment<AxsTicketsOutboxFragmentBinding, OutboxViewModel>() {

    private val args: OutboxFragmentArgs by navArgs()

    /**
     * The view model is created lazily with args.orderId as its parameter, so the navigation
     * arguments must be present before model is first read.
     */
    private val model: OutboxViewModel by viewModel { parametersOf(args.orderId) }

    init {
        configureFragment { }
    }

    override val viewModel: OutboxViewModel
        get() = model

    /**
     * Returns a new sorted list on each call, using the tickets' natural order; init calls it
     * twice, once for the adapter and once for the indicator count.
     */
    private fun getTickets() = model.order.tickets.sorted()

    override fun bind(view: View): AxsTicketsOutboxFragmentBinding {
        return AxsTicketsOutboxFragmentBinding.bind(view)
    }

    override fun getOrder(): AXSOrder {
        return viewModel.order
    }

    /**
     * Override super class method to return the view used as the bottom sheet,
     * since this fragment layout wraps the shared ticket details layout in its own content card
     */
    override fun getBottomSheetView(): View {
        return binding.axsOutboxContent
    }

    override
    fun getTicketDetailsBinding(): AxsTicketsBaseTicketDetailsIncludeBinding {
        return binding.axsOutboxSharedContent
    }

    override fun init() {
        super.init()

        // View type 0 is a barcode ticket and 1 an unavailable one; isTicketItem is checked first,
        // and a ticket matching neither predicate throws when its type is requested.
        val adapter = MultiTypeRecyclerViewAdapter(getTickets(), {
            when {
                isTicketItem(it) -> 0
                isUnavailableItem(it) -> 1
                else -> throw IndexOutOfBoundsException()
            }
        },
                ViewTypeHandler(::isTicketItem, ::OutboxItemViewHolder),
                ViewTypeHandler(::isUnavailableItem, ::OutboxUnavailableItemViewHolder)
        )
        binding.axsOutboxBarcodeList.adapter = adapter

        // The indicator shows only for two or more tickets; with one ticket it is gone.
        binding.axsOutboxBarcodeIndicator.makeVisibleOrGone(getTickets().size > 1)
        // The empty bind lambda leaves each indicator item as inflated from the layout.
        binding.axsOutboxBarcodeIndicator.bind(binding.axsOutboxBarcodeList,
                layout = R.layout.axs_indicator,
                bind = { _, _, _ -> }
        )

        // Outside upcoming mode the note is always hidden; otherwise its text is set even when
        // lastUpdated is null, but the view is then gone.
        if (isUpcomingMode()) {
            viewModel.lastUpdated.let {
                binding.axsOutboxLastUpdated.makeVisibleOrGone(it != null)
                binding.axsOutboxLastUpdated.setHtmlText(Details.lastUpdateDescription(it, context))
            }
        } else {
            binding.axsOutboxLastUpdated.makeGone()
        }
    }

    private inner class OutboxUnavailableItemViewHolder(parent: ViewGroup) : SimpleViewHolder<AXSTicket>(
            R.layout.axs_tickets_outbox_unavailable_barcode_list_item, parent) {
        override fun bind(item: AXSTicket) {
            super.bind(item)
            val binding = AxsTicketsOutboxUnavailableBarcodeListItemBinding.bind(itemView)
            binding.axsOutboxListItemEventDetail.event.setupWithEvent(viewModel.order.event)

            // Shows the order's total ticket count, not only the unavailable tickets.
            binding.axsOutboxListItemEventDetail.setTicketsCount(viewModel.order.tickets.size)
            binding.axsOutboxListItemTicketDetail.fromTicket(item)
        }
    }

    private inner class OutboxItemViewHolder(parent: ViewGroup) : SimpleViewHolder<AXSTicket>(
            R.layout.axs_tickets_outbox_barcode_list_item, parent) {
        override fun bind(item: AXSTicket) {
            super.bind(item)
            val binding = AxsTicketsOutboxBarcodeListItemBinding.bind(itemView)
            // The barcode bitmap is requested from the view model each time the holder binds a
            // ticket.
            binding.axsOutboxListItemRenderedImage.setImageBitmap(viewModel.getTicketBarcode(item))
        }
    }
}
