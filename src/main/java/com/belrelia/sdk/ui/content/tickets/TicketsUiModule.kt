/*
 * Koin module declaring the ticket detail view models. Each one takes the order id as a parameter
 * supplied by the caller and resolves its other constructor arguments from the container with
 * get().
 */
package com.belrelia.sdk.ui.content.tickets

import com.belrelia.sdk.ui.content.tickets.details.outbox.OutboxViewModel
import com.belrelia.sdk.ui.template.tickets.details.MobileIdTicketDetailsWidgetViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ticketsUiModule = module {
    viewModel { (orderId: String) -> OutboxViewModel(orderId, get()) }
    viewModel { (orderId: String) -> MobileIdTicketDetailsWidgetViewModel(orderId, get(), get(), get(), get(), get()) }
}
