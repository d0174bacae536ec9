package com.belrelia.sdk.core.modules

import org.koin.dsl.module

val ticketsModule = module { }
