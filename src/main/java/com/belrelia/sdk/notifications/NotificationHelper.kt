/*
 * Reports whether the user allows this app's notifications, through NotificationManagerCompat on
 * the given context.
 */
package com.belrelia.sdk.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationHelper internal constructor(
    private val context: Context,
) {

    fun areNotificationsEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
