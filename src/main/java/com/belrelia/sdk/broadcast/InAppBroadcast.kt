package com.belrelia.sdk.broadcast

import android.content.Context
import android.content.Intent

/**
 * Broadcasts to the SDK's own screens, delivered within the app's package only. A screen registers
 * a receiver for the ACTION constant.
 */
sealed class InAppBroadcast(private val action: String) {

    object ShowIpBlockedMessage : InAppBroadcast(InAppBroadcast.ACTION_SHOW_IP_BLOCKED_MESSAGE)

    object NavigateToMyAccount : InAppBroadcast(InAppBroadcast.ACTION_NAVIGATE_TO_MY_ACCOUNT)

    fun send(context: Context) = context.sendBroadcast(Intent(action).setPackage(context.packageName))

    companion object {
        const val ACTION_SHOW_IP_BLOCKED_MESSAGE = "com.belrelia.sdk.broadcast.SHOW_IP_BLOCKED_MESSAGE"
        const val ACTION_NAVIGATE_TO_MY_ACCOUNT = "com.belrelia.sdk.broadcast.NAVIGATE_TO_MY_ACCOUNT"
    }
}
