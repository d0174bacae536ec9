/*
 * UI plugin: adds SignIn and SignUp as factories, each built fresh with two dependencies resolved
 * by type, plus the tickets UI module.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.plugin.base.AXSSDKPlugin
import com.belrelia.sdk.ui.content.tickets.ticketsUiModule
import com.belrelia.sdk.usecases.user.auth.SignIn
import com.belrelia.sdk.usecases.user.auth.SignUp
import org.koin.dsl.module

object AXSUI : AXSSDKPlugin {
    override val modules = listOf(
        module {
            factory { SignIn(get(), get()) }
            factory { SignUp(get(), get()) }
        },
        ticketsUiModule,
    )
}
