/*
 * Koin factories for ticket code: every injection builds a new repository or use case.
 * TicketsRepository takes the single HTTP client and cache, and ListenForBarcodeScan resolves four
 * dependencies by type.
 */
package com.belrelia.sdk.core.modules

import com.belrelia.sdk.repositories.user.tickets.TicketsRepository
import com.belrelia.sdk.usecases.user.tickets.GetOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchOrderHistory
import com.belrelia.sdk.usecases.user.tickets.PatchTickets
import com.belrelia.sdk.usecases.user.tickets.RequestRefund
import com.belrelia.sdk.usecases.user.tickets.mobileid.ListenForBarcodeScan
import org.koin.dsl.module

val ticketsModule = module {
    factory { TicketsRepository(get(), get()) }
    factory { PatchTickets(get()) }
    factory { PatchOrderHistory(get()) }
    factory { GetOrderHistory(get()) }
    factory { ListenForBarcodeScan(get(), get(), get(), get()) }
    factory { RequestRefund(get()) }
}
