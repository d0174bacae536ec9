package com.belrelia.sdk.ui.content.tickets.details.base

import com.belrelia.sdk.ui.template.AXSBanner

/**
 * Where a view shows its messages: null hides them.
 */
fun interface MessageHandler {
    fun onMessage(message: CharSequence?)
}

class BannerMessageHandler(private val banner: AXSBanner) : MessageHandler {
    override fun onMessage(message: CharSequence?) {
        if (message == null) banner.hide() else banner.show(message)
    }
}
