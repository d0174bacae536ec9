package com.belrelia.sdk.ui.content.tickets

import com.belrelia.sdk.ui.content.tickets.details.outbox.OutboxViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ticketsUiModule = module {
    viewModel { (orderId: String) -> OutboxViewModel(orderId, get()) }
}
