/*
 * Commands a ticket view emits for its host to act on: navigations that carry the order or a URL,
 * and a loading flag for a refund in progress.
 */
package com.belrelia.sdk.ui.template.tickets.details

import com.belrelia.sdk.models.AXSOrder

object AXSMobileIdTicketDetailsState {

    sealed class ViewCommand {
        class NavigateToSellTickets(val order: AXSOrder) : ViewCommand()
        class NavigateToTransferTickets(val order: AXSOrder) : ViewCommand()
        class RefundLoadingStateChanged(val isLoading: Boolean) : ViewCommand()
        class NavigateToDonationsPage(val order: AXSOrder) : ViewCommand()
        class NavigateToWalletExplanation(val order: AXSOrder) : ViewCommand()
        class NavigateToWebPage(val url: String) : ViewCommand()
        object NavigateToTempAccountConfirmation : ViewCommand()
    }
}
