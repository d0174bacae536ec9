/*
 * Maps an optional message onto a banner: null hides the banner, and any other text is shown in
 * it.
 */
package com.belrelia.sdk.ui.content.tickets.details.base

import com.belrelia.sdk.ui.template.AXSBanner

class BannerMessageHandler(private val banner: AXSBanner) {
    fun onMessage(message: CharSequence?) {
        if (message == null) banner.hide() else banner.show(message)
    }
}
