package com.belrelia.sdk.core.modules

import com.belrelia.sdk.usecases.user.tickets.RequestRefund
import org.koin.dsl.module

val ticketsModule = module {
    factory { RequestRefund(get()) }
}
